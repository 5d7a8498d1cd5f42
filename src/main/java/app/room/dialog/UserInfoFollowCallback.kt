/*
 * On success, sets the dialog's target user to a copy with its first property false and resets the
 * follow view to the add-follow text. Failures change nothing.
 */
package app.room.dialog

import com.aldavia.boba.R
import com.aldavia.boba.room.dialog.UserInfoCardDialog

class UserInfoFollowCallback(val dialog: UserInfoCardDialog) : (Boolean, String?) -> Unit{

    override fun invoke(p1: Boolean, message: String?) {
        if (p1) {
            // Copy the target user with its first flag cleared
            dialog.targetUser = dialog.targetUser?.copy(false)
            dialog.followView?.text = dialog.getString(R.string.dialog_room_user_add_follow)
        }
    }
}
