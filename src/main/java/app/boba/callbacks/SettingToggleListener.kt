/*
 * Flips the stored keep-screen flag on each click and sets the keep-screen switch to the new
 * value; both modes do exactly the same thing.
 */
package app.boba.callbacks

import android.view.View
import app.adapter.SettingBinding
import com.garlerix.model.Persistent

class SettingToggleListener(
    val binding: SettingBinding,
    val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val settingBinding = binding

        when (mode) {
            0 -> {
                Persistent.keepScreen = !Persistent.keepScreen
                // Unlike the float ball switch, this switch mirrors the flag directly rather than
                // its inverse.
                settingBinding.activitySettingKeepscreenSwitch.isChecked = Persistent.keepScreen
            }
            else -> {
                Persistent.keepScreen = !Persistent.keepScreen
                settingBinding.activitySettingKeepscreenSwitch.isChecked = Persistent.keepScreen
            }
        }

    }
}
