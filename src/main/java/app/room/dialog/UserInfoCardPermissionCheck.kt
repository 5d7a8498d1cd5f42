/*
 * Decides whether the current user may manage the target of a user info card, reading both roles
 * from the dialog and its Self.
 */
package app.room.dialog

import com.aldavia.boba.room.dialog.UserInfoCardDialog
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models

// 角色检查：当前用户对资料卡目标用户是否有管理权限（或为警察）。
class UserInfoCardPermissionCheck(private val dialog: UserInfoCardDialog) : Function0<Boolean> {
    override fun invoke(): Boolean {
        val user = dialog.targetUser ?: return false
        if (user.userInChannel != null) {
            // Self must be at least Admin and also greaterThan the target's role, so a target of
            // equal role fails this test.
            if (UserInfoCardDialog.Self.role.isAtLeast(ChannelModel.Role.Admin)
                && UserInfoCardDialog.Self.role.greaterThan(dialog.targetUser!!.userInChannel!!.role)) {
                if (dialog.targetUser!!.user.accountId == 0L) {
                    return true
                }
                if (UserInfoCardDialog.Self.role.isAtLeast(ChannelModel.Role.FamilyDeputyOwner)) {
                    if (dialog.targetUser?.userInChannel?.role == ChannelModel.Role.Owner) {
                        val seatIndex = dialog.targetUser?.userInChannel?.seatIndex
                        // An Owner target passes only while seated at index 1 to 8; a null seat
                        // denies access.
                        if (seatIndex == null || seatIndex !in 1..8) return false
                    }
                }
                return true
            }
            // Police accounts pass when the role test fails, but only for targets that are in the
            // channel.
            val m = Models.userModel
            val l = m.loggedUser
            return l != null && l.isPolice
        }
        return false
    }
}
