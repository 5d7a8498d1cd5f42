/*
 * Takes a chosen room type, name and value and uses the dialog's INFO_OPERATION_MODE argument to
 * decide whether to show the mode setting at once or to look up the channel's info record first.
 */
package app.room.dialog

import android.view.View
import com.aldavia.boba.room.dialog.EditRoomInfoDialog
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models

class EditRoomInfoCallback(private val dialog: EditRoomInfoDialog, private val view: View) :
    ((ChannelModel.Type, String, Int) -> Unit) {

    override fun invoke(type: ChannelModel.Type, modeName: String, intValue: Int) {
        val mode = dialog.arguments?.getInt("INFO_OPERATION_MODE")
        when (mode) {
            0 -> {
                dialog.showModeSetting(type, modeName, intValue)
            }

            1 -> {
                dialog.showModeSetting(type, modeName, intValue)
            }

            // Looks up the record for intValue; LoadRecordCallback continues with the result, and
            // load errors appear as toasts.
            2 -> {
                // 获取频道信息记录
                Models.channelModel.loadChannelInfoRecord(intValue.toString(),
                    LoadRecordCallback(dialog, type, modeName, intValue, view), ShowToastLambda)
            }

            else -> {
                dialog.showModeSetting(type, modeName, intValue)
            }
        }
    }
}
