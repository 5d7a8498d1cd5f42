/*
 * Handles the channel a viewed user is currently in: if it is the viewer's own current channel the
 * card dialog just closes, otherwise the app joins that user's room using the dialog's context.
 */
package app.room.dialog

import app.core.AppNavigator
import app.data.ChannelInfo
import com.aldavia.boba.room.dialog.UserInfoCardDialog
import com.garlerix.model.Models

class ChannelChangeHandler(private val dialog: UserInfoCardDialog) : (ChannelInfo) -> Unit {
    override fun invoke(userCurrentChannel: ChannelInfo) {
        // Throws if there is no current channel, so this must only run while the viewer is inside
        // a room.
        if (userCurrentChannel.channelId == Models.channelModel.currentChannel!!.channelId) {
            dialog.dismiss()
        }
        // Jump to the room where the user is
        else {
            AppNavigator.lifecycleCallbacks.joinRoom(
                dialog.context,
                userCurrentChannel.channelId,
                userCurrentChannel.enabled,
                8
            )
        }
    }
}
