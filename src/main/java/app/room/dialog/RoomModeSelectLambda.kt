/*
 * Forwards a chosen mode entry to RoomModeSelectDialog.confirmSwitchMode, passing the held dialog
 * with the entry's mode and room name.
 */
package app.room.dialog

import app.room.ModeNameViewData
import com.aldavia.boba.room.dialog.RoomModeSelectDialog

class RoomModeSelectLambda(
    dialog: RoomModeSelectDialog
) : Function1<ModeNameViewData, Unit> {
    
    private val dialog = dialog

    override fun invoke(modeNameViewData: ModeNameViewData) {
        val roomName = modeNameViewData.roomName
        RoomModeSelectDialog.confirmSwitchMode(this.dialog, modeNameViewData.mode, roomName)
    }
}
