/*
 * Shows or hides the private chat's followTarget view. GONE, unlike INVISIBLE, also frees the
 * space it took in the layout.
 */
package app.chat

import android.view.View
import com.aldavia.boba.room.privateChat.RoomPrivateChatFragment

object FollowTargetVisibilitySetter : Function2<RoomPrivateChatFragment, Boolean, Unit> {
    override fun invoke(fragment: RoomPrivateChatFragment, visible: Boolean) {
        fragment.followTarget.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
