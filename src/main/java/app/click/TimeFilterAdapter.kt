/*
 * Binds time-filter rows: each row shows the item's timeStr, and tapping that text calls the
 * shared no-argument listener. The item is not passed on, so the listener gets no selection from
 * the tap itself. ActionLambda kind 0 calls this same listener.
 */
package app.click

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import app.adapter.AdapterDelegate
import app.util.recycler.inflateView
import app.util.recycler.setDebouncedClick
import app.viewdata.FilterTimeViewData
import pelmerel.TimeFilterListener

class TimeFilterAdapter(
    val listener: TimeFilterListener
) : AdapterDelegate<FilterTimeViewData, RecyclerView.ViewHolder>(1, false) {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val root = context.inflateView(
            R.layout.item_room_follow_record_filter_time,
            parent,
            false
        )
        return TimeFilterViewHolder(root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: FilterTimeViewData) {
        holder as TimeFilterViewHolder
        item as FilterTimeViewData

        // The text is set on every bind, so recycled rows never keep an old label.
        holder.timeText.text = item.timeStr

        // Only the time text is tappable, not the whole row, and the listener is replaced on each
        // bind.
        holder.timeText.setDebouncedClick {
            listener()
        }
    }

}
