/*
 * Reports a role change result on the user card: a failure shows the message, and a success sets
 * the target's role to Admin and relabels the power button.
 */
package app.room.dialog

import com.aldavia.boba.R
import com.aldavia.boba.room.dialog.UserInfoCardDialog
import com.garlerix.model.ChannelModel
import app.util.toast.CommonUtils

class CancelRoomAdminCallback(private val dialog: UserInfoCardDialog) : ((Boolean, String) -> Unit) {

    override fun invoke(success: Boolean, message: String) {
        if (!success) {
            CommonUtils.showCommonToast(message)
        } else {
            // Runs only when targetUser is non-null, and then targetUserInChannel must be non-null
            // too.
            dialog.targetUser = dialog.targetUser?.copy(userInChannel = dialog.targetUserInChannel!!.copy(role = ChannelModel.Role.Admin))
            dialog.putPowerView?.let {
                it.text = dialog.getString(R.string.cancel_room_admin)
            }
        }
    }
}
