/*
 * Passes a chosen room mode's type, name and roomId to the fragment's adapter callback, and does
 * nothing while that callback is null.
 */
package M6

import app.pk.viewdata.RoomModeViewData
import com.aldavia.boba.room.mode.RoomModeSelectFragment

class ModeSelectResultHandler(private val fragment: RoomModeSelectFragment) : (RoomModeViewData) -> Unit {
    override fun invoke(data: RoomModeViewData) {
        fragment.adapter?.invoke(data.type, data.name, data.roomId)
    }
}
