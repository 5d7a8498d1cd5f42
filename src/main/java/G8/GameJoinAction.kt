package G8

import app.room.tvcallbacks.ResultToastRef3
import com.garlerix.model.Models

/**
 * The app's merged action keyed by kind, written from its one caller (RoomJsBridge.gameJoin):
 * kind 1 asks to join the room game at the given player position.
 */
class GameJoinAction(private val value: Int, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if (kind == 1) {
            Models.connection.gameJoin(value, ResultToastRef3)
        }
    }
}
