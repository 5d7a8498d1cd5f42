package app.room.bottombar

import androidx.lifecycle.Observer
import app.family.message.UnreadData
import app.message2.MessageRepository
import com.aldavia.boba.common.RedPointView
import com.aldavia.boba.room.template.bottomBar.BottomBarFragment

/**
 * Anonymous Observer for BottomBarFragment
 */
class BottomBarObserver(val fragment: BottomBarFragment, val action: Int) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        // Action 0 sets the view model's state to false whatever value arrives.
        when (action) {
            0 -> {
                val hasUnreadMessage = data as Boolean?
                val viewModel = fragment.roomViewModel
                val key = MessageRepository.TAG
                viewModel.state.set(false)
            }
            else -> {
                // Throws if data is neither null nor UnreadData.
                val unreadData = data as UnreadData?
                if (unreadData != null && !fragment.isDetached && fragment.isAdded()) {
                    (fragment.binding.messageUnreadCount as RedPointView?)?.run {
                        setBadge(unreadData.unreadCount, unreadData.unread)
                    }
                }
            }
        }
    }
}
