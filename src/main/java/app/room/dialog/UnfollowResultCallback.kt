package app.room.dialog

import com.aldavia.boba.room.dialog.UserInfoCardDialogNew
import app.core.AppNavigator

class UnfollowResultCallback(
    val dialog: UserInfoCardDialogNew,
) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, msg: String) {
        // Failure toasts the server message; success clears the lifted ban's shield status on a
        // copy of targetUser, and null stays null.
        if (!success) {
            AppNavigator.showToast(msg)
        } else {
            val currentTarget = this.dialog.targetUser
            this.dialog.targetUser = currentTarget?.copy(userShieldStatus = null)
        }
    }
}
