/*
 * Closes the room edit dialog. Only when the dialog's nameBankLoader is present, it sends the
 * chosen title, type, invite and bwd/fwd values to Models.channelModel.modifyChannelInfo, keeping
 * the current channel's password and welcome message. A SwitchResultAction built from the loader's
 * fragment and mode receives the result.
 */
package app.room.dialog

import android.view.View
import app.room.tvcallbacks.SwitchResultAction
import com.aldavia.boba.room.dialog.EditRoomInfoDialog
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models

/**
 * 确认按钮：提交房间信息修改
 */
class EditRoomClickListener(
    val dialog: EditRoomInfoDialog,
    val type: ChannelModel.Type,
    val mode: String,
    val title: String,
    val invite: Int,
    val bwd: Int?,
    val fwd: Int?
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        val fragment = dialog.nameBankLoader
        if (fragment != null) {
            // A blank password or welcome text is passed as null, and so is each one when there is
            // no current channel.
            val channelPwd = Models.channelModel.currentChannel?.channelPwd
            val welcomeMessage = Models.channelModel.currentChannel?.welcomeMessage

            Models.channelModel.modifyChannelInfo(
                title,
                channelPwd?.takeIf { it.isNotEmpty() },
                null,
                welcomeMessage?.takeIf { it.isNotEmpty() },
                type,
                invite,
                bwd,
                fwd,
                fwd,
                SwitchResultAction(fragment.fragment, mode)
            )
        }
    }
}
