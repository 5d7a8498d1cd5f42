/*
 * Opens UserDetailActivityNew for the dialog's target user, passing its id as user_id and
 * appoint_page as 1. Both type branches build the same intent.
 */
package app.room.dialog

import android.content.Intent
import com.aldavia.boba.room.dialog.UserInfoCardDialogNew
import com.aldavia.boba.user.UserDetailActivityNew

/**
 * 打开用户详情 Activity
 */
class OpenUserDetailAction(private val dialog: UserInfoCardDialogNew, private val type: Int) :
    () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                val context = dialog.requireContext()
                // targetUserId must be set before invoking, or the !! throws a
                // NullPointerException.
                val userId = dialog.targetUserId!!
                val intent = Intent(context, UserDetailActivityNew::class.java)
                intent.putExtra("user_id", userId)
                // appoint_page is 1 whatever the type, so type 0 and every other type open the
                // same page.
                intent.putExtra("appoint_page", 1)
                context.startActivity(intent)
            }
            else -> {
                val context = dialog.requireContext()
                val userId = dialog.targetUserId!!
                val intent = Intent(context, UserDetailActivityNew::class.java)
                intent.putExtra("user_id", userId)
                intent.putExtra("appoint_page", 1)
                context.startActivity(intent)
            }
        }
    }
}
