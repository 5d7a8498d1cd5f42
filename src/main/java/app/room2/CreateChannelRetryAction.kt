package app.room2

import app.core.MainEventHandler
import app.core.RoomEventHandler
import com.aldavia.boba.room.RoomActivity

/**
 * Identical body to [CreateChannelAction], kept as a distinct class.
 */
class CreateChannelRetryAction(
    private val activity: RoomActivity,
) : () -> Unit {
    /**
     * Same rule: a null pending seat index throws before quitRoom.
     */
    override fun invoke() {
        MainEventHandler.pending = Pair(
            RoomEventHandler.pendingSeatIndex!!,
            RoomActivity.currentChannelInfo().channelId
        )
        activity.quitRoom()
    }
}
