/*
 * Handles the record looked up for a room mode switch. A record with a non-empty channel name
 * confirms the switch under that name. Otherwise the mode list shows one entry with the mode's
 * default name.
 */
package app.room.dialog

import app.room.ModeNameViewData
import app.util.recycler.setData
import com.aldavia.boba.room.dialog.RoomModeSelectDialog
import com.garlerix.model.ChannelInfoOfRecord
import com.garlerix.model.ChannelModel
import java.util.ArrayList

internal class RoomModeSelectCallback(
    private val dialog: RoomModeSelectDialog,
    private val mode: ChannelModel.RoomMode,
) : (ChannelInfoOfRecord?) -> Unit {
    override fun invoke(channelInfoOfRecord: ChannelInfoOfRecord?) {
        // A null record, a null name and an empty name all take the else branch.
        if (channelInfoOfRecord != null &&
            channelInfoOfRecord.channelName?.isNotEmpty() == true
        ) {
            RoomModeSelectDialog.confirmSwitchMode(dialog, mode, channelInfoOfRecord.channelName ?: "")
        } else {
            // The list holds exactly one item, built from the mode and its name looked up by id.
            val defaultName = ArrayList<ModeNameViewData>()
            defaultName.add(ModeNameViewData(mode, dialog.getModeName(mode.id)))
            dialog.modeRecyclerView?.setData(defaultName)
        }
    }
}
