package delegate

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate

/**
 * Row delegate of the family screens on multitype: create makes the holder, bind fills it with an
 * item of type T. viewType and fullSpan are what the subclasses pass; nothing reads them.
 */
abstract class ItemDelegate<VH : RecyclerView.ViewHolder, T>(viewType: Int, fullSpan: Boolean = false) :
    ItemViewDelegate<T, VH>() {

    abstract fun bind(holder: VH, item: T)

    abstract fun create(context: Context, parent: ViewGroup): VH

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): VH = create(context, parent)

    override fun onBindViewHolder(holder: VH, item: T) = bind(holder, item)
}
