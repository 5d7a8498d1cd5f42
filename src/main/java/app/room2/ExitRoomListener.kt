package app.room2

import com.aldavia.boba.room.RoomActivity

/**
 * The exit button of the room's quit tip: leaves the room. Kind 0 is a player leaving a running
 * mini game, kind 1 anyone else; both leave the same way.
 */
class ExitRoomListener(private val activity: RoomActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.quitRoom()
    }
}
