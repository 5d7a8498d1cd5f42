/*
 * Result callback. On failure it shows the message as a toast. On success it replaces the target
 * user with a copy whose channel record is the dialog's channel user set to Visitor. A null target
 * stays null, and then the channel user is never read.
 */
package app.room.dialog

import com.aldavia.boba.room.dialog.UserInfoCardDialogNew
import com.garlerix.model.ChannelModel
import app.util.toast.CommonUtils

class UserInfoRefreshCallback(
    private val dialog: UserInfoCardDialogNew
) : Function2<Boolean, String, Unit> {

    override fun invoke(boolean: Boolean, string: String) {
        if (!boolean) {
            CommonUtils.showCommonToast(string)
        } else {
            dialog.targetUser = dialog.targetUser?.copy(
                userInChannel = dialog.getChannelUser()!!.copy(
                    role = ChannelModel.Role.Visitor
                )
            )
        }
    }
}
