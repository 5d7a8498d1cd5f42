package app.ui2

import android.view.View
import androidx.lifecycle.Observer
import com.aldavia.boba.home.moment.TopicMomentDialogFragment
import ui.scroll.ListDiffResult
import ui.scroll.PayloadResult
import app.util.toast.CommonUtils

/**
 * Observer of [TopicMomentDialogFragment].
 *   mode 0: new moment list, applied through its diff result when present,
 *           otherwise with a full refresh and the empty view updated.
 *   mode 1: payload updates, one notifyItemChanged each.
 *   other modes: error message shown as a toast; refreshing stops.
 */
internal class TopicMomentObserver(
    private val fragment: TopicMomentDialogFragment,
    private val mode: Int
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (mode) {
            0 -> {
                // A null value is ignored in this mode.
                val meta = o as ListDiffResult?
                if (meta != null) {
                    val it = meta.dataList
                    val diff = meta.diffResult
                    // Items are replaced before dispatching so the adapter's positions match the
                    // new list. The empty view is left as it is on this path.
                    if (diff != null) {
                        fragment.recyclerAdapter.items = it
                        diff.dispatchUpdatesTo(fragment.recyclerAdapter)
                    } else {
                        fragment.recyclerAdapter.items = it
                        fragment.recyclerAdapter.notifyDataSetChanged()
                        fragment.binding.emptyText.visibility =
                            if (it.isEmpty()) View.VISIBLE else View.GONE
                    }
                }
            }
            // A null payload list is ignored; each entry refreshes one row with its own payload.
            1 -> (o as List<PayloadResult>?)?.forEach {
                fragment.recyclerAdapter.notifyItemChanged(it.payloadPosition, it.payload)
            }
            else -> {
                val errorMessage = o as String
                // An empty message shows no toast, but refreshing still stops.
                if (errorMessage.isNotEmpty()) {
                    CommonUtils.showCommonToast(errorMessage)
                }
                fragment.binding.refreshLayout.isRefreshing = false
            }
        }
    }
}
