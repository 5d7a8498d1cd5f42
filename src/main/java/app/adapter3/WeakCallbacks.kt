/*
 * Three shared callbacks chosen by type: 0 shows the item as toast text, 1 dismisses the item as a
 * fragment, and any other type ignores the item.
 */
package app.adapter3

import app.util.toast.CommonUtils
import com.aldavia.boba.home.hall.match.MatchChannelDialogFragment

class WeakCallbacks(
    type: Int,
) : (Any?) -> Unit {
    private val type: Int = type

    override fun invoke(item: Any?) {
        when (type) {
            0 -> CommonUtils.showCommonToast(item as String)
            1 -> (item as MatchChannelDialogFragment).dismissAllowingStateLoss()
            else -> {}
        }
    }

    companion object {
        val messageSink = WeakCallbacks(0)
        val dismissWeakRef = WeakCallbacks(1)
        val logSink = WeakCallbacks(2)
    }
}
