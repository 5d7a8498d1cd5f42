/*
 * Handles the result of a mic ban toggle on the user card. On success it flips canSendAudio on
 * copies of the target user's channel data; on failure it shows msg as a toast. In both cases it
 * then relabels unableMicView.
 */
package app.room.dialog

import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.room.dialog.UserInfoCardDialog

/** 用户信息卡内“麦位禁用”回调 */
class UserMicBanCallback(val dialog: UserInfoCardDialog) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, msg: String) {
        with(dialog) {
            if (success) {
                // On success the mic flag is inverted on a copy. Throws if targetUserInChannel
                // is null.
                targetUser = targetUser?.let { user ->
                    val channel = targetUserInChannel!!
                    val channel1 = targetUserInChannel!!
                    // A null targetUser stays null, and the copies leave the earlier objects
                    // unchanged.
                    user.copy(userInChannel = channel.copy(canSendAudio = !channel1.canSendAudio))
                }
            } else CommonUtils.showCommonToast(msg)

            // The label offers a ban while the user can send audio and a cancel-ban otherwise. It
            // reads targetUserInChannel, which throws if that value is null, even after a failure.
            unableMicView?.text =
                if (targetUserInChannel!!.canSendAudio)
                    getString(R.string.dialog_room_user_mic_ban)
                else
                    getString(R.string.dialog_room_user_cancel_mic_ban)
        }
    }
}
