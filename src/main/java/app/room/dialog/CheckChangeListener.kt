package app.room.dialog

import android.widget.CompoundButton
import com.garlerix.model.Models
import com.garlerix.model.Persistent

/**
 * Generic switch listener.
 *
 * Param semantics:
 *  - 0 -> Models.channelMedia.enableInEarMonitoring
 *  - 1 -> Models.channelMedia.enableVoiceReverberation
 *  - otherwise -> Persistent.isUserAgree
 */
class CheckChangeListener(val param: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Any param other than 0 or 1, including negatives, goes to isUserAgree. The listener
        // also fires when setChecked changes the state in code.
        when (param) {
            0 -> Models.channelMedia.enableInEarMonitoring = isChecked
            1 -> Models.channelMedia.enableVoiceReverberation = isChecked
            else -> Persistent.isUserAgree = isChecked
        }
    }
}
