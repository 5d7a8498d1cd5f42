package app.room.bottombar

import com.aldavia.boba.R
import com.aldavia.boba.room.template.bottomBar.BottomBarFragment
import com.garlerix.model.Models
import app.util.toast.CommonUtils

/**
 * Anonymous action function for microphone toggle
 */
class MicToggleAction(val fragment: BottomBarFragment) : () -> Unit {
    override fun invoke() {
        val channelMedia = Models.channelMedia
        // Without send permission a toast appears and a muted mic stays muted. An unmuted mic is
        // still muted, so muting always works but unmuting is blocked. selfInfo must be non-null
        // or this throws.
        if (!Models.channelModel.selfInfo!!.canSendAudio) {
            val toastText = fragment.getString(R.string.mic_ban_state)
            CommonUtils.showCommonToast(toastText)
            if (channelMedia.muteMicrophone) {
                return
            }
        }
        channelMedia.muteMicrophone = !channelMedia.muteMicrophone
        fragment.updateMicrophoneIcon()
    }
}
