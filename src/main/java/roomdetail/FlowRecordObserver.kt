/*
 * Routes each observed value to the flow record dialog by kind: it either replaces the adapter's
 * rows or writes the two sums into the binding.
 */
package roomdetail

import androidx.lifecycle.Observer
import com.aldavia.boba.room.detail.RoomFlowRecordDialogFragment

/**
 * The flow record dialog's observers: kind 0 shows the record rows, kind 1 the (week, month) sums.
 */
class FlowRecordObserver(private val fragment: RoomFlowRecordDialogFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // Null leaves the current rows shown; the list is replaced whole, so the full
                // refresh is needed.
                val rows = value as List<Any>? ?: return
                fragment.adapter.items = rows
                fragment.adapter.notifyDataSetChanged()
            }
            else -> {
                val sums = value as Pair<*, *>? ?: return
                // A missing sum shows as 0.
                fragment.binding.weekRecordValue.text = ((sums.first as Int?) ?: 0).toString()
                fragment.binding.monthRecordValue.text = ((sums.second as Int?) ?: 0).toString()
            }
        }
    }
}
