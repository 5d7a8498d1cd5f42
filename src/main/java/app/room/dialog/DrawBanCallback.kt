/*
 * Applies a ban-list result to the user card: a failure toasts the message through AppNavigator,
 * and a success sets the target's role to Visitor and labels the blacklist button with the ban
 * text.
 */
package app.room.dialog

import app.core.AppNavigator
import com.aldavia.boba.R
import com.aldavia.boba.room.dialog.UserInfoCardDialog
import com.garlerix.model.ChannelModel

class DrawBanCallback(private val dialog: UserInfoCardDialog) : ((Boolean, String) -> Unit) {

    override fun invoke(success: Boolean, message: String) {
        if (!success) {
            AppNavigator.showToast(message)
        } else {
            dialog.targetUser = dialog.targetUser?.copy(userInChannel = dialog.targetUserInChannel!!.copy(role = ChannelModel.Role.Visitor))
            dialog.blackListView?.let {
                it.text = dialog.getString(R.string.dialog_room_user_draw_ban)
            }
        }
    }
}
