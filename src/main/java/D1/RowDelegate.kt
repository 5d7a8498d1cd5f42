package D1

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate

/**
 * The base that the row adapters extend: a multitype ItemViewDelegate whose
 * create and bind steps they override as createHolder, bindItem and bindItemWithPayloads (bind with payloads; without an
 * override it binds the whole row). mode and flag are what their super calls pass; nothing reads them.
 */
abstract class RowDelegate<T, VH : RecyclerView.ViewHolder>(mode: Int, flag: Boolean) : ItemViewDelegate<T, VH>() {

    abstract fun createHolder(context: Context, parent: ViewGroup): VH

    abstract fun bindItem(holder: VH, item: T)

    open fun bindItemWithPayloads(holder: VH, item: T, payloads: List<Any>) {
        bindItem(holder, item)
    }

    final override fun onCreateViewHolder(context: Context, parent: ViewGroup): VH = createHolder(context, parent)

    final override fun onBindViewHolder(holder: VH, item: T) = bindItem(holder, item)

    final override fun onBindViewHolder(holder: VH, item: T, payloads: List<Any>) = bindItemWithPayloads(holder, item, payloads)
}
