/*
 * Applies the result of a mic ban toggle to a user card dialog. On success the target user is
 * replaced by a copy whose in-channel canSendAudio is flipped; on failure the message is shown as
 * a toast. In both cases the ban button label is refreshed afterwards.
 */
package app.room.dialog

import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.room.dialog.UserInfoCardDialog
import com.garlerix.model.UserModel

class MicBanResultHandler(val dialog: UserInfoCardDialog) : Function2<Boolean, String, Unit> {
    override fun invoke(ok: Boolean, message: String) {
        if (ok) {
            val otherInfo = dialog.targetUser
            var deep: UserModel.TargetUser? = null
            if (otherInfo != null) {
                val userInChannel = dialog.targetUserInChannel!!
                deep = otherInfo.copy(
                    userInChannel = userInChannel.copy(canSendAudio = !dialog.targetUserInChannel!!.canSendAudio)
                )
            }
            // Becomes null when there was no target user.
            dialog.targetUser = deep
        } else {
            CommonUtils.showCommonToast(message)
        }
        // Throws if targetUserInChannel is null. A user who can send audio gets the ban label;
        // otherwise the cancel label is shown.
        if (dialog.targetUserInChannel!!.canSendAudio) {
            dialog.unableMicView?.text = dialog.getString(R.string.dialog_room_user_mic_ban)
        } else {
            dialog.unableMicView?.text =
                dialog.getString(R.string.dialog_room_user_cancel_mic_ban)
        }
    }
}
