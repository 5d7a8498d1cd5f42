/*
 * Handles two online user list events, selected by kind. Kind 0 opens a user's info card for a
 * given user id. Any other kind reloads the user list when it receives status 0.
 */
package app.room2

import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.RoomOnlineUserListFragment

class OnlineUserListLambda(private val fragment: RoomOnlineUserListFragment, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        if (kind == 0) {
            val userId = arg as String
            val activity = fragment.requireActivity()
            // The card is shown only when the host is a RoomActivity; in any other host the click
            // does nothing.
            if (activity is RoomActivity) {
                activity.showUserInfoCard(userId)
            }
        } else {
            // A null status, or any non-zero one, leaves the list untouched.
            val status = arg as Int?
            if (status != null && status == 0) {
                fragment.viewModel.requestUserList(false)
            }
        }
    }
}
