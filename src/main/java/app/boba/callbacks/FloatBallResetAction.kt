/*
 * Sets the stored float ball flag to hidden, then has SettingActivity bring its float ball switch
 * back in sync.
 */
package app.boba.callbacks

import com.aldavia.boba.home.mine.SettingActivity
import com.garlerix.model.Persistent

class FloatBallResetAction(val activity: SettingActivity) : () -> Unit {
    override fun invoke() {
        Persistent.floatBallHidden = true
        activity.syncFloatBallSwitch()
    }
}
