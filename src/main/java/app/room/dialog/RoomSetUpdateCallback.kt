package app.room.dialog

import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.dialog.RoomSetInfoDialog
import com.garlerix.model.ChannelModel

/**
 * Result of saving the room settings (name, password, description) of channel: on success the
 * room is redrawn with the model's updated channel and the settings close; a failure shows its
 * message and keeps them open. password is what was sent (empty for none).
 */
class RoomSetUpdateCallback(
    private val channel: ChannelModel.ChannelInfo,
    private val password: String,
    private val dialog: RoomSetInfoDialog
) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String) {
        if (!success) {
            CommonUtils.showCommonToast(message)
            return
        }
        CommonUtils.showCommonToast(dialog.resources.getString(R.string.modify_complete))
        (dialog.activity as? RoomActivity)?.refreshRoom()
        dialog.dismiss()
    }
}
