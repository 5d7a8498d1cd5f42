/*
 * Binds flow record rows only to a tap action, showing nothing from the item. Every row calls the
 * same no-argument listener, so the callback cannot tell which row was tapped. ActionLambda kind 1
 * calls this same listener.
 */
package app.click

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import app.adapter.AdapterDelegate
import app.util.recycler.inflateView
import app.util.recycler.setDebouncedClick
import app.viewdata.FlowRecordItem
import pelmerel.FlowRecordListener

class FlowRecordAdapter(
    val listener: FlowRecordListener
) : AdapterDelegate<FlowRecordItem, RecyclerView.ViewHolder>(1, false) {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val root = context.inflateView(R.layout.item_room_detail_flow_record, parent, false)
        return FlowRecordViewHolder(root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: FlowRecordItem) {
        holder as FlowRecordViewHolder
        item as FlowRecordItem
        // The listener is set on the whole row view and is replaced on each bind, so recycled
        // holders never keep an older one.
        holder.itemView.setDebouncedClick {
            listener()
        }
    }
}
