/*
 * Shows an EmptyTipItem's text in the search-empty layout, copying d.text into the holder's text
 * view on each bind. The view type and stable-id flag come from whoever registers it.
 */
package app.adapter2

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.family.data.EmptyTipItem
import app.adapter.AdapterDelegate
import app.util.recycler.inflateView
import com.aldavia.boba.R

class SearchEmptyAdapter(
    viewType: Int,
    stable: Boolean
    ): AdapterDelegate<EmptyTipItem, RecyclerView.ViewHolder>(viewType, stable) {
    override fun onCreateViewHolder(
        ctx: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder = EmptyViewHolder(
        ctx.inflateView(R.layout.item_search_empty, parent, false)
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, value: EmptyTipItem) {
        val holder = holder as EmptyViewHolder
        val d = value as EmptyTipItem
        holder.textView.text = d.text
    }
}
