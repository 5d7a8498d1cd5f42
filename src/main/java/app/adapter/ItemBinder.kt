package app.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate

/**
 * A row delegate for any item type, whose holder and item the subclass casts itself: create and bind
 * are onCreateItemHolder and onBindItem. viewType and fullSpan are what the subclasses pass; nothing
 * reads them.
 */
abstract class ItemBinder(viewType: Int, fullSpan: Boolean = false) : ItemViewDelegate<Any, RecyclerView.ViewHolder>() {

    abstract fun onCreateItemHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun onBindItem(holder: RecyclerView.ViewHolder, data: Any)

    final override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder =
        onCreateItemHolder(context, parent)

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) = onBindItem(holder, item)
}
