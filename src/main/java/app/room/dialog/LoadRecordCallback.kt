/*
 * Continues a room info edit after the record lookup: with no record it shows the mode setting
 * directly, and otherwise it has showSwitchConfirm confirm the switch using the record's channel
 * name and ids.
 */
package app.room.dialog

import android.view.View
import com.aldavia.boba.R
import com.aldavia.boba.room.dialog.EditRoomInfoDialog
import com.garlerix.model.ChannelInfoOfRecord
import com.garlerix.model.ChannelModel

class LoadRecordCallback(
    private val dialog: EditRoomInfoDialog,
    private val type: ChannelModel.Type,
    private val name: String,
    private val intValue: Int,
    private val view: View
) : ((ChannelInfoOfRecord?) -> Unit) {

    override fun invoke(record: ChannelInfoOfRecord?) {
        if (record == null) {
            dialog.showModeSetting(type, name, intValue)
        } else {
            // Fallback name when the record has no channel name; Chat and any unlisted type share
            // the chat label.
            val defaultName = when (type) {
                ChannelModel.Type.Game -> view.context.getString(R.string.play_together_game)
                ChannelModel.Type.Chat -> view.context.getString(R.string.chat_together)
                ChannelModel.Type.MiniGame -> view.context.getString(R.string.mini_game_together)
                ChannelModel.Type.WatchTv -> view.context.getString(R.string.watch_tv_together)
                else -> view.context.getString(R.string.chat_together)
            }
            EditRoomInfoDialog.showSwitchConfirm(dialog, view.context, type, name, record.channelName ?: defaultName, intValue, record.daquId, record.duanId)
        }
    }
}
