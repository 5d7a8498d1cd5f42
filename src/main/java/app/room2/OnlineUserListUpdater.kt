/*
 * Pushes a new online user list into the fragment's adapter and switches the empty-list label on
 * or off.
 */
package app.room2

import android.view.View
import com.aldavia.boba.room.RoomOnlineUserListFragment

class OnlineUserListUpdater(private val fragment: RoomOnlineUserListFragment) :
    Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        val list = arg as List<Any>?
        list?.let {
            val adapter = fragment.adapter
            adapter.items = list
            adapter.notifyDataSetChanged()
            // The label shows only for an empty list; for a list of three users it is hidden.
            fragment.binding.tvEmptyOnlineList.visibility =
                if (list.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
