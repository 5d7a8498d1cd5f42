/*
 * Maps an integer action id to one game-room connection call or seat call. Each call reports back
 * through its own result callback object. The companion holds one shared instance per id. Ids 0 to
 * 6 start a call and return Unit. Any other id builds and returns a RequestPermissionRationale
 * from two app strings and makes no call. Every branch ignores the invoke argument.
 */
package app.room.tvcallbacks

import com.belrovio.alleren.R
import com.garlerix.model.Models
import ping.PingUtils
import alleren.rationale.RequestPermissionRationale

class GameRoomActionSwitch(private val actionId: Int) : (Any?) -> Any {
    /**
     * The value of this when expression is the return value: Unit for ids 0 to 6, and the
     * rationale object for any other id.
     */
    override fun invoke(p1: Any?): Any = when (actionId) {
        0 -> {
            Models.connection.gameCancelReady(ResultToastRef2)
            Unit
        }

        1 -> {
            Models.connection.gameQuit(ResultToastRef5)
            Unit
        }

        2 -> {
            Models.connection.gameReady(ResultToastRef6)
            Unit
        }

        3 -> {
            Models.connection.gameStart(ResultToastRef7)
            Unit
        }

        4 -> {
            Models.connection.gameStop(ResultToastRef8)
            Unit
        }

        5 -> {
            Models.connection.gameTerminated(ResultToastRef9)
            Unit
        }

        6 -> {
            // Leaving a seat reports through SslConfirmListener, not through one of the
            // ResultToastRef objects.
            Models.channelModel.leaveSeat(SslConfirmListener)
            Unit
        }

        else -> {
            RequestPermissionRationale(PingUtils.getAppString(R.string.permission_default_title), PingUtils.getAppString(com.aldavia.boba.R.string.boba_music_permission))
        }
    }

    companion object {
        /**
         * Id 7 has no branch of its own, so syncEmojiResources falls through to the else branch
         * and returns the permission rationale.
         */
        val syncEmojiResources = GameRoomActionSwitch(7)
        val cancelReady = GameRoomActionSwitch(0)
        val quit = GameRoomActionSwitch(1)
        val ready = GameRoomActionSwitch(2)
        val start = GameRoomActionSwitch(3)
        val stop = GameRoomActionSwitch(4)
        val terminated = GameRoomActionSwitch(5)
        val leaveSeat = GameRoomActionSwitch(6)
    }
}
