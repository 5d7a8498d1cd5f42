/*
 * Applies a moment list update to the tab's adapter. With a diff result, it swaps in the new list
 * and dispatches fine-grained changes. Otherwise it resets the whole list, showing a single
 * PresentEmpty placeholder when the list is empty.
 */
package app.user.callbacks

import app.data.MiscUtils
import app.data.PresentEmpty
import ui.scroll.ListDiffResult
import com.aldavia.boba.user.UserMomentTabFragment

class MomentListUpdater(val fragment: UserMomentTabFragment) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        val diffResult = p1 as ListDiffResult? ?: return

        val diffUtilResult = diffResult.diffResult
        val list = diffResult.dataList
        if (diffUtilResult != null) {
            // The items must be replaced before dispatchUpdatesTo, so that the notified positions
            // refer to the new list. This path never inserts the empty placeholder.
            fragment.recyclerAdapter.items = list
            diffUtilResult.dispatchUpdatesTo(fragment.recyclerAdapter)
        } else {
            if (list.isEmpty()) {
                fragment.recyclerAdapter.items = MiscUtils.singletonListOf(PresentEmpty(null))
                fragment.recyclerAdapter.notifyDataSetChanged()
            } else {
                fragment.recyclerAdapter.items = list
                fragment.recyclerAdapter.notifyDataSetChanged()
            }
        }
    }
}
