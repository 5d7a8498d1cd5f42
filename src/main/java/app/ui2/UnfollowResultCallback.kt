/*
 * Receives the result of the unfollow call started by MomentDetailsClickListener. On success it
 * marks the moment as not followed, rebinds the adapter, posts a UserToggleRequest with false and
 * shows a success toast. Otherwise it shows the failure text followed by the reason, which may be
 * null.
 */
package app.ui2

import views.ViewFinder
import app.social.UserToggleRequest
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.home.moment.MomentDetailsDialog
import org.greenrobot.eventbus.EventBus

class UnfollowResultCallback(private val dialog: MomentDetailsDialog) : (Boolean, String?) -> Unit {

    override fun invoke(success: Boolean, reason: String?) {
        if (success) {
            dialog.moment = dialog.moment!!.copy(isFollowed = false)
            dialog.adapter.moment = dialog.moment
            dialog.adapter.notifyDataSetChanged()
            EventBus.getDefault().post(UserToggleRequest(dialog.moment!!.sender.userId, false))
            CommonUtils.showCommonToast(ViewFinder.getApp().applicationContext.resources.getString(R.string.fans_item_fragment_unfollow_success))
            // Returning here keeps the failure toast from also appearing after a success.
            return
        }
        CommonUtils.showCommonToast(ViewFinder.getApp().applicationContext.resources.getString(R.string.fans_item_fragment_unfollow_fail) + "：" + reason)
    }
}
