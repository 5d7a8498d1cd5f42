package app.room2

import app.core.AppNavigator
import app.core.RoomEventHandler
import app.game.GameMatchManager
import com.aldavia.boba.room.RoomActivity

/**
 * The rematch button offered to a player leaving a running mini game: hands the current match back
 * to the room opener, which makes a new room with the match's settings.
 */
class GameRematchAction(private val activity: RoomActivity) : () -> Unit {
    override fun invoke() {
        RoomEventHandler.matchResult = GameMatchManager.instance.currentMatch
        AppNavigator.openJoinRoom(activity, null, null, null)
    }
}
