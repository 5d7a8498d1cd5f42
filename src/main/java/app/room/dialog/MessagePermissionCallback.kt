/*
 * Applies a message-permission result. On success it inverts canSendMessage on the dialog's
 * channel user and stores that in targetUser. On failure it only shows the error toast. A null
 * targetUser stays null.
 */
package app.room.dialog

import com.aldavia.boba.room.dialog.UserInfoCardDialogNew
import app.util.toast.CommonUtils

class MessagePermissionCallback(private val dialog: UserInfoCardDialogNew) :
    (Boolean, String) -> Unit {
    override fun invoke(ok: Boolean, error: String) {
        if (ok) {
            // 切换目标用户的消息权限状态
            dialog.targetUser = dialog.targetUser?.copy(
                userInChannel = dialog.getChannelUser()!!.copy(canSendMessage = !dialog.getChannelUser()!!.canSendMessage)
            )
        } else {
            CommonUtils.showErrorToast(error)
        }
    }
}
