/*
 * Reports the result of an unfollow from the fans list: success shows a toast and marks the row at
 * position as not followed, while failure shows a toast ending in the message.
 */
package app.chat2

import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.google.android.gms.ads.identifier.AppHelpers

class ChatLayoutBinding(
    val adapter: FansListAdapter,
    val followCallback: FollowCallback,
    val position: Int,
) : Function2<Boolean, String?, Unit> {
    override fun invoke(
        booleanValue: Boolean,
        message: String?,
    ) {
        if (booleanValue) {
            AppHelpers.showToast(adapter.context!!, R.string.fans_item_fragment_unfollow_success, "getString(...)")
            (followCallback as FollowStateUpdater).updateFollowState(position, false)
        } else {
            // A null message is appended as the text null.
            CommonUtils.showCommonToast(adapter.context!!.getString(R.string.fans_item_fragment_unfollow_fail) + "：" + message)
        }
    }

}
