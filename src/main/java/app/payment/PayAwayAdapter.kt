/*
 * Renders a clickable header row. Each bind sets the rounded white background resource and a
 * ClickDispatcher carrying code 12, this delegate and the item.
 */
package app.payment

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.pk.create.ClickDispatcher
import app.util.recycler.inflateView
import com.aldavia.boba.R
import app.adapter.AdapterDelegate
import diamond.HeaderItem

class PayAwayAdapter(viewType: Int, fullSpan: Boolean) : AdapterDelegate<HeaderItem, RecyclerView.ViewHolder>(viewType, fullSpan) {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return HeaderViewHolder(context.inflateView(R.layout.item_pay_away2, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: HeaderItem) {
        val vh = holder as HeaderViewHolder
        item as HeaderItem

        vh.itemView.setBackgroundResource(R.drawable.shape_ffffff_radius_8dp)

        // Setting the listener on every bind makes a recycled view dispatch the item it currently
        // shows.
        vh.itemView.setOnClickListener(ClickDispatcher(12, this, item))
    }
}
