package app.adapter

import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate

/**
 * The base of the app's row delegates: a multitype ItemViewDelegate for items of type T, registered
 * with a MultiTypeAdapter. viewType and fullSpan are what the subclasses pass; nothing reads them.
 */
abstract class AdapterDelegate<T, VH : RecyclerView.ViewHolder>(viewType: Int, fullSpan: Boolean = false) :
    ItemViewDelegate<T, VH>()
