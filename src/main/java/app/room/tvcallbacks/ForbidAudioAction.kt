/*
 * A fragment callback that finds a user in the current channel by id and asks the channel model to
 * change that user's audio sending, reporting the outcome through ResultToastRef. The fragment
 * argument is not used.
 */
package app.room.tvcallbacks

import com.aldavia.boba.room.template.GameRoomTemplateFragment
import com.garlerix.model.Models

class ForbidAudioAction(
    private val channelUserId: String,
    private val mute: Boolean,
) : (GameRoomTemplateFragment) -> Unit {
    override fun invoke(fragment: GameRoomTemplateFragment) {
        // If the user is not in the channel, the call stops here and no toast is shown.
        val inChannel = Models.channelModel.findInChannel(channelUserId) ?: return
        // The flag passed is the inverse of mute, so mute = true sends false.
        Models.channelModel.forbidSendAudio(inChannel, !mute, ResultToastRef)
    }
}
