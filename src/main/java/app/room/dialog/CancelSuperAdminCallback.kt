/*
 * Reports the result of a super-admin appointment to a user info card: on failure it toasts the
 * message, and on success it updates the card.
 */
package app.room.dialog

import com.aldavia.boba.R
import com.aldavia.boba.room.dialog.UserInfoCardDialog
import com.garlerix.model.ChannelModel
import app.util.toast.CommonUtils

// 超管变更回调：成功时把目标用户房内角色置为 SuperAdmin、按钮文字改为 cancel_super_admin。
class CancelSuperAdminCallback(private val dialog: UserInfoCardDialog) : Function2<Boolean, String, Unit> {
    override fun invoke(ok: Boolean, message: String) {
        if (!ok) {
            CommonUtils.showCommonToast(message)
        } else {
            val user = dialog.targetUser
            // targetUserInChannel must be non-null here. copy keeps every other field, and a null
            // targetUser stays null.
            dialog.targetUser =
                user?.copy(userInChannel = dialog.targetUserInChannel!!.copy(role = ChannelModel.Role.SuperAdmin))
            dialog.putSuperAdminView?.setText(dialog.getString(R.string.cancel_super_admin))
        }
    }
}
