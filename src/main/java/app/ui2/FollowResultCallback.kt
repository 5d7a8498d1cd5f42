/*
 * Runs after a follow request made from the moment details dialog succeeds. It marks the moment as
 * followed, rebinds the dialog's adapter, posts a UserToggleRequest on the EventBus and shows a
 * success toast. It may also store a follow-back greeting locally.
 */
package app.ui2

import views.ViewFinder
import app.social.UserToggleRequest
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.home.moment.MomentDetailsDialog
import com.garlerix.model.UserModel
import database.DatabaseProxy
import org.greenrobot.eventbus.EventBus

class FollowResultCallback(
    private val dialog: MomentDetailsDialog
) : (UserModel.FollowBackInfo?, UserModel.SendMessageResult?) -> Unit {

    override fun invoke(backInfo: UserModel.FollowBackInfo?, sendMessageResult: UserModel.SendMessageResult?) {
        // The moment must already be non-null. copy gives a followed version, which is handed to
        // the adapter so the sender header redraws with the followed label.
        dialog.moment = dialog.moment!!.copy(isFollowed = true)
        dialog.adapter.moment = dialog.moment
        dialog.adapter.notifyDataSetChanged()
        EventBus.getDefault().post(UserToggleRequest(dialog.moment!!.sender.userId, true))
        CommonUtils.showCommonToast(ViewFinder.getApp().applicationContext.resources.getString(R.string.fans_item_fragment_follow_success))
        // A greeting is stored only when both result objects and the message are present. Success
        // and CachedByServer record it with first argument 0, the three delivery failures record
        // it with 1, and any other result stores nothing.
        if (backInfo != null && sendMessageResult != null && backInfo.message != null) {
            when (sendMessageResult) {
                UserModel.SendMessageResult.Success,
                UserModel.SendMessageResult.CachedByServer -> {
                    DatabaseProxy.sendMessage(0, dialog.moment!!.sender.userId, backInfo.nickname, backInfo.avatarUrl, backInfo.message!!)
                }
                UserModel.SendMessageResult.Unreachable,
                UserModel.SendMessageResult.InvalidUserId,
                UserModel.SendMessageResult.Failure -> {
                    DatabaseProxy.sendMessage(1, dialog.moment!!.sender.userId, backInfo.nickname, backInfo.avatarUrl, backInfo.message!!)
                }
                else -> {
                }
            }
        }
    }
}
