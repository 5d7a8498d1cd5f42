package templates

import com.aldavia.boba.room.RoomActivity

/**
 * Callbacks of [RoomActivity] without arguments. [kind] 2 is the page callback: a page opened
 * over the room is done, so the room is shown afresh.
 */
class RoomActivityFunctions(private val activity: RoomActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> activity.refreshRoom()
        }
    }
}
