/*
 * On failure toasts the message; on success sets the target user's role to InBlackList and changes
 * the blacklist button to the cancel ban text.
 */
package app.room.dialog

import app.core.AppNavigator
import com.aldavia.boba.R
import com.aldavia.boba.room.dialog.UserInfoCardDialog
import com.garlerix.model.ChannelModel

/**
 * feature: 添加黑名单CallBack
 */
class RemoveBanCallback(private val dialog: UserInfoCardDialog) : ((Boolean, String) -> Unit) {

    override fun invoke(success: Boolean, message: String) {
        if (!success) {
            AppNavigator.showToast(message)
        } else {
            // Skipped when targetUser is null; otherwise targetUserInChannel must be non-null.
            dialog.targetUser = dialog.targetUser?.copy(userInChannel = dialog.targetUserInChannel!!.copy(role = ChannelModel.Role.InBlackList))
            dialog.blackListView?.let {
                it.text = dialog.getString(R.string.user_dialog_cancel_ban)
            }
        }
    }
}
