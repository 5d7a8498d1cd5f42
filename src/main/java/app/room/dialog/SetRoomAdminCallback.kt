/*
 * Handles a role change result on the user card: a failure shows the message as a common toast,
 * and a success sets the target's role to Visitor and labels the power button with the set admin
 * text.
 */
package app.room.dialog

import com.aldavia.boba.R
import com.aldavia.boba.room.dialog.UserInfoCardDialog
import com.garlerix.model.ChannelModel
import app.util.toast.CommonUtils

class SetRoomAdminCallback(private val dialog: UserInfoCardDialog) : ((Boolean, String) -> Unit) {

    override fun invoke(success: Boolean, message: String) {
        if (!success) {
            CommonUtils.showCommonToast(message)
        } else {
            dialog.targetUser = dialog.targetUser?.copy(userInChannel = dialog.targetUserInChannel!!.copy(role = ChannelModel.Role.Visitor))
            dialog.putPowerView?.let {
                it.text = dialog.getString(R.string.dialog_room_user_set_room_admin)
            }
        }
    }
}
