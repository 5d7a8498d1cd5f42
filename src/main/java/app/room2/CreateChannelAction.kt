package app.room2

import app.core.MainEventHandler
import app.core.RoomEventHandler
import com.aldavia.boba.room.RoomActivity

/**
 * Zero-arg action bound to [activity]:
 * 1. Stages the pending seat index together with the current channel id on
 *    [MainEventHandler.pending].
 * 2. Calls [RoomActivity.quitRoom].
 */
class CreateChannelAction(
    private val activity: RoomActivity,
) : () -> Unit {
    override fun invoke() {
        // The !! throws when no seat index is pending. Nothing is staged and the room is not left
        // then.
        MainEventHandler.pending = Pair(
            RoomEventHandler.pendingSeatIndex!!,
            RoomActivity.currentChannelInfo().channelId
        )
        activity.quitRoom()
    }
}
