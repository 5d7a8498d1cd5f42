/*
 * Delegate for section heading rows. It inflates the heading layout into a FooterViewHolder and
 * writes the group's title. Unlike the item delegate, the view type and flag come from the caller.
 */
package app.adapter3

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.util.recycler.inflateView
import com.aldavia.boba.R

class MatchTitleAdapter(viewType: Int, support: Boolean) : AdapterDelegate<MatchTitleViewData, RecyclerView.ViewHolder>(viewType, support) {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return FooterViewHolder(inflateView(context, R.layout.item_more_match_title, parent, false))
    }

    /**
     * Heading rows get no click listener, so only item rows respond to taps.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, item: MatchTitleViewData) {
        val holder = viewHolder as FooterViewHolder
        val data = item as MatchTitleViewData
        // requireViewById throws if the heading layout lacks title_name.
        ViewCompat.requireViewById<TextView>(holder.itemView, R.id.title_name).text = data.title
    }
}
