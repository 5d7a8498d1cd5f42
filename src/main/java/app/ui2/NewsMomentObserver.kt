/*
 * Feeds value changes into the moments list, and kind picks which stream this instance handles: a
 * reload trigger, a scroll-to-top signal, list snapshots, per-item payloads, or an end-of-refresh
 * message. Branches that touch binding assert it with !!, so observe only while the fragment's
 * view exists.
 */
package app.ui2

import android.view.View
import androidx.lifecycle.Observer
import app.util.recycler.hide
import app.util.recycler.show
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.home.moment.NewsMomentFragment
import ui.scroll.ListDiffResult
import ui.scroll.PayloadResult

class NewsMomentObserver(
    private val fragment: NewsMomentFragment,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(p: Any?) {
        when (kind) {
            0 -> {
                // Any value, even null, triggers loadMoments, and the value itself is ignored.
                fragment.loadMoments(0, null)
                return
            }
            1 -> {
                // Only 0 scrolls to the top, while null and other values do nothing.
                if ((p as Int?) == 0) {
                    fragment.binding!!.newsMomentRecycleView.scrollToPosition(0)
                    fragment.repository?.data?.postValue(null)
                }
                return
            }
            2 -> {
                val listDiffResult = p as ListDiffResult? ?: return
                val items = listDiffResult.dataList
                val diffResult = listDiffResult.diffResult
                // A diff result updates the list incrementally, and items must be set before
                // dispatching so the adapter's data matches the notifications. List and
                // empty-state visibility is left untouched on this path.
                if (diffResult != null) {
                    fragment.recyclerAdapter.items = items
                    diffResult.dispatchUpdatesTo(fragment.recyclerAdapter)
                } else if (items.isEmpty()) {
                    fragment.binding!!.newsMomentRecycleView.hide()
                    fragment.binding!!.stateView.visibility = View.VISIBLE
                    val stateView = fragment.binding!!.stateView
                    stateView.show(R.drawable.ic_state_empty, stateView.resources.getString(R.string.boba_no_friends))
                } else {
                    fragment.binding!!.newsMomentRecycleView.show()
                    fragment.binding!!.stateView.visibility = View.GONE
                    fragment.recyclerAdapter.items = items
                    fragment.recyclerAdapter.notifyDataSetChanged()
                }
                return
            }
            3 -> {
                val updates = p as List<PayloadResult>?
                if (updates != null) {
                    for (update in updates) {
                        fragment.recyclerAdapter.notifyItemChanged(update.payloadPosition, update.payload)
                    }
                }
                return
            }
            else -> {
                val s = p as String?
                if (s != null && s.isNotEmpty()) {
                    CommonUtils.showCommonToast(s)
                }
                fragment.binding!!.newsMomentRefreshLayout.isRefreshing = false
                return
            }
        }
    }
}
