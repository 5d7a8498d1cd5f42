package app.room.dialog

import com.aldavia.boba.room.RoomActivity

/**
 * An action of [RoomActivity] kept until the microphone permission is answered. [kind] 3 takes
 * the seat at [index] again.
 */
class RoomActionTask(private val index: Int, private val kind: Int, private val activity: RoomActivity) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> activity.joinSeat(index)
        }
    }
}
