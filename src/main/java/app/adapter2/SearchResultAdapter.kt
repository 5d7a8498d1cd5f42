/*
 * Creates ResultViewHolder rows from the search-result layout for String items.
 */
package app.adapter2

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.util.recycler.inflateView
import com.aldavia.boba.R

/**
 * viewType and stable go straight to AdapterDelegate, unlike the family delegates here that fix
 * view type 1 without stable ids.
 */
class SearchResultAdapter(
    viewType: Int,
    stable: Boolean
    ): AdapterDelegate<String, RecyclerView.ViewHolder>(viewType, stable) {
    override fun onCreateViewHolder(
        ctx: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder = ResultViewHolder(
        ctx.inflateView(R.layout.item_search_result, parent, false)
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, value: String) {
        val holder = holder as ResultViewHolder
        val d = value as String
    }
}
