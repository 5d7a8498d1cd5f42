/*
 * Binds a selectable duration row: the title and selected state come from the item, and a click
 * hands the item to timeListener. A partial update carrying an OperationSelectTimeResult restyles
 * the row and replaces its title without a full rebind. Other payloads fall back to the base class
 * handling.
 */
package app.pk.create

import D1.RowDelegate
import android.content.Context
import android.view.ViewGroup
import app.pk.viewdata.OperationSelectTimeResult
import app.pk.viewdata.PkItemSelectTimeViewData
import app.room2.PkCreateHandler
import app.util.recycler.inflateView
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R

class PkCreateTimeAdapter(val timeListener: PkCreateHandler) :
    RowDelegate<PkItemSelectTimeViewData, PkCreateTimeHolder>(1, false) {
    override fun bindItem(
        holder: PkCreateTimeHolder,
        item: PkItemSelectTimeViewData
    ) {
        holder.title.text = item.content
        holder.setSelectedState(item.isSelected)
        // The click listener is replaced on each bind, so it always sends the item currently bound
        // to this holder.
        holder.itemView.setDebouncedClick { timeListener(item) }
    }

    override fun bindItemWithPayloads(
        holder: PkCreateTimeHolder,
        item: PkItemSelectTimeViewData,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            super.bindItemWithPayloads(holder, item, payloads)
        } else {
            val payload = payloads[0]
            when (payload) {
                is OperationSelectTimeResult -> {
                    // Only the holder's views change here; the item itself is not written to.
                    holder.setSelectedState(payload.choose)
                    holder.title.text = payload.content
                }

                else -> {
                    super.bindItemWithPayloads(holder, item, payloads)
                }
            }
        }
    }

    override fun createHolder(
        context: Context,
        parent: ViewGroup
    ): PkCreateTimeHolder {
        return PkCreateTimeHolder(
            inflateView(
                context,
                R.layout.item_pk_create_time,
                parent, false
            )
        )
    }
}
