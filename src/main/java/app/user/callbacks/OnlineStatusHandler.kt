/*
 * Updates the profile screen's action buttons and online label from a map of user ids to online
 * data, using only the entry for this profile's user. Nothing changes when the activity is below
 * STARTED, the map is empty, or the user has no entry. On one's own profile, only the edit button
 * shows. For other users, a CHANNEL state shows the room entry with its animation, cover image and
 * click handler, and any other state shows the single chat button. The status text is decided
 * separately from the buttons.
 */
package app.user.callbacks

import android.view.View
import androidx.lifecycle.Lifecycle
import app.click.UiActionHandler
import app.util.recycler.loadCardImage
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R
import com.aldavia.boba.user.UserDetailActivityNew
import com.garlerix.model.ChatListOnlineData
import svga.load.start

class OnlineStatusHandler(
    val activity: UserDetailActivityNew
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        // The map cast is unchecked. A wrong value type only fails, with ClassCastException, when
        // the entry is read below.
        val values = p1 as Map<String, ChatListOnlineData>

        // Updates that arrive while the screen is below STARTED are dropped, not kept for later.
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }
        if (values.isNotEmpty()) {
            val onlineStatus = values[activity.userId]
            if (onlineStatus != null) {
                if (activity.isSelf()) {
                    activity.binding.cslRoom.visibility = View.GONE
                    activity.binding.tvChat.visibility = View.GONE
                    activity.binding.cslChatSingle.visibility = View.GONE
                    activity.binding.cslEditProfile.visibility = View.VISIBLE
                } else {
                    if ("CHANNEL" == onlineStatus.state) {
                        activity.binding.cslRoom.visibility = View.VISIBLE
                        activity.binding.tvChat.visibility = View.VISIBLE
                        activity.binding.cslChatSingle.visibility = View.GONE
                        activity.binding.cslEditProfile.visibility = View.GONE
                        activity.binding.aniInRoom.start("white.svga")
                        // The click handler is rebuilt on each update, so it carries the latest
                        // online data for this user.
                        activity.binding.cslRoom.setDebouncedClick(
                            UiActionHandler(
                                kind = 22,
                                target = onlineStatus, extra = activity
                            )
                        )
                        val userHeader = activity.binding.ivRoomCover
                        userHeader.loadCardImage(onlineStatus.avatarUrl, 50)
                    } else {
                        activity.binding.cslRoom.visibility = View.GONE
                        activity.binding.tvChat.visibility = View.GONE
                        activity.binding.cslChatSingle.visibility = View.VISIBLE
                        activity.binding.cslEditProfile.visibility = View.GONE
                    }
                }

                // CHANNEL counts as online for the label. A state that is neither online nor
                // offline leaves the label's text and visibility as they were.
                if ("ONLINE" == onlineStatus.state || "CHANNEL" == onlineStatus.state) {
                    activity.binding.tvOnlineStatus.visibility = View.VISIBLE
                    activity.binding.tvOnlineStatus.setText(R.string.private_chat_online_status)
                } else if (onlineStatus.isOffline()) {
                    activity.binding.tvOnlineStatus.visibility = View.VISIBLE
                    activity.binding.tvOnlineStatus.setText(R.string.private_chat_offline_status)
                }
            }
        }
    }
}
