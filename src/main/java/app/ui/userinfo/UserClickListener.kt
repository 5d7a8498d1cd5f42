/*
 * On click, opens the user info card for the sender's user ID, but only when the root view is not
 * in landscape and its context is a RoomActivity. Both mode values behave the same.
 */
package app.ui.userinfo

import android.view.View
import app.util.recycler.isLandscape
import com.aldavia.boba.room.RoomActivity
import com.garlerix.model.UserIncompleteInfo

class UserClickListener(
    private val root: View,
    private val sender: UserIncompleteInfo,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                if (!root.isLandscape) {
                    (root.context as? RoomActivity)?.showUserInfoCard(sender.userId)
                }
            }

            else -> {
                if (!root.isLandscape) {
                    (root.context as? RoomActivity)?.showUserInfoCard(sender.userId)
                }
            }
        }
    }
}
