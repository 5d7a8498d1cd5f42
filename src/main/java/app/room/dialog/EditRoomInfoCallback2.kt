/*
 * Adapts a six-argument callback into a call to EditRoomInfoDialog.showSwitchConfirm, adding the
 * dialog, the held view's context and the room ID.
 */
package app.room.dialog

import android.view.View
import com.aldavia.boba.room.dialog.EditRoomInfoDialog
import com.garlerix.model.ChannelModel

class EditRoomInfoCallback2(val dialog: EditRoomInfoDialog,val view: View,val roomId: String) :
    Function6<ChannelModel.Type, String, Int, Int?, Int?, Int?, Unit> {
    override fun invoke(
        type: ChannelModel.Type,
        roomName: String,
        s: Int,
        old: Int?,
        seat: Int?,
        detail: Int?
    ) {
        // invoke only delegates, so switchConfirmFunc can also be called directly.
        switchConfirmFunc(type, roomName, s, old, seat, detail)
    }

    fun switchConfirmFunc(
        type: ChannelModel.Type,
        roomName: String,
        s: Int,
        old: Int?,
        seat: Int?,
        detail: Int?
    ) {
        EditRoomInfoDialog.showSwitchConfirm(dialog, view.context, type, roomId, roomName, s, old, seat)
    }
}
