/*
 * Supplies the filter row of a family bill list, with view type 1 and no stable ids. Each bind
 * sets the filter view's tap to run the clickListener passed in, so what the filter then does is
 * left to the caller.
 */
package app.adapter2

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import itemdata.FamilyBillFilter
import app.adapter.AdapterDelegate
import app.util.recycler.inflateView
import com.aldavia.boba.R

class FamilyBillFilterAdapter(
    val clickListener: () -> Unit
) : AdapterDelegate<FamilyBillFilter, RecyclerView.ViewHolder>(1, false) {
    override fun onCreateViewHolder(
        ctx: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder = FilterViewHolder(
        ctx.inflateView(
            R.layout.item_family_room_bill_record_filter,
            parent,
            false
        )
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, value: FamilyBillFilter) {
        val holder = holder as FilterViewHolder
        val value = value as FamilyBillFilter
        holder.filterView.setOnClickListener {
            clickListener()
        }
    }
}
