/*
 * On long click, starts a reply to the sender through the root view's RoomActivity, passing an
 * empty nickname when it is null. Both mode values do the same.
 */
package app.ui.userinfo

import android.view.View
import com.aldavia.boba.room.RoomActivity
import com.garlerix.model.UserIncompleteInfo

class UserLongClickListener(
    private val root: View,
    private val sender: UserIncompleteInfo,
    private val mode: Int
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        when (mode) {
            0 -> {
                (root.context as? RoomActivity)?.replyToUser(sender.userId, sender.nickName ?: "")
            }

            else -> {
                (root.context as? RoomActivity)?.replyToUser(sender.userId, sender.nickName ?: "")
            }
        }
        // Returns true even when the context is not a RoomActivity, so the long press is always
        // consumed.
        return true
    }
}
