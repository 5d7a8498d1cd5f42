package app.room.dialog

import android.view.View
import com.aldavia.boba.room.dialog.UserInfoCardDialogNew
import com.garlerix.model.Models

/**
 * Mode 0 dismisses the dialog. Any other mode moves dialog.getChannelUser() out of the room, so
 * channelUser must be non-null.
 */
internal class ActionClickListener(private val dialog: UserInfoCardDialogNew, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                Models.channelModel.moveOutFromRoom(dialog.getChannelUser()!!, MicActionResultCallback(dialog, 0))
            }
        }
    }
}
