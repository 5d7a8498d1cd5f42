/*
 * Reacts to a chosen room mode by loading the channel info record for the mode's id. It passes a
 * RoomModeSelectCallback bound to this dialog and mode, plus ShowToastAction.
 */
package app.room.dialog

import com.aldavia.boba.room.dialog.RoomModeSelectDialog
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models

class RoomModeSelectFunction(private val dialog: RoomModeSelectDialog) : Function1<ChannelModel.RoomMode, Unit> {
    override fun invoke(mode: ChannelModel.RoomMode) {
        Models.channelModel.loadChannelInfoRecord(mode.id.toString(), RoomModeSelectCallback(dialog, mode), ShowToastAction)
    }
}
