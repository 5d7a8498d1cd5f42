/*
 * Lazily provides the view models for the online user list fragment. Kind 0 returns a
 * LiveDataViewModel taken from the host activity, so it is shared with other fragments of that
 * activity. Any other kind returns a UserListViewModel scoped to this fragment.
 */
package app.room2

import androidx.lifecycle.ViewModelProvider
import app.chat2.ViewStyleUtils
import app.priletec.UserListViewModel
import app.viewmodel.LiveDataViewModel
import com.aldavia.boba.room.RoomOnlineUserListFragment

class OnlineUserListViewModelProvider(
    private val fragment: RoomOnlineUserListFragment,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        if (kind == 0) {
            // requireActivity() throws if the fragment is not attached, so this must run only
            // after attachment.
            val activity = fragment.requireActivity()
            return ViewStyleUtils.getViewModel(
                activity,
                "requireActivity(...)",
                activity,
                LiveDataViewModel::class.java
            )
        }
        return ViewModelProvider(fragment).get(UserListViewModel::class.java)
    }
}
