/*
 * Listens to switch toggles for two kinds of owner, with listenerType choosing both the owner's
 * expected class and the action. Types 0 and 1 cast the owner to PrivacySettingActivity and send a
 * privacy change through Models.userModel.setPrivacy, differing only in the setting code. Any
 * other type casts the owner to MixerDialog, stores the microphone enhancement flag in
 * Models.channelMedia and refreshes the progress label.
 */
package app.boba.callbacks

import android.widget.CompoundButton
import app.wallet.vm.PrivacyFieldHandler
import app.wallet.vm.PrivacyToggleHandler
import app.wallet.vm.PrivacyViewModel
import com.aldavia.boba.home.mine.PrivacySettingActivity
import com.aldavia.boba.room.dialog.MixerDialog
import com.garlerix.model.Models

class SwitchCheckedListener(
    private val owner: Any,
    private val listenerType: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (listenerType) {
            0 -> {
                // A listener built with an owner that does not match its type fails here with
                // ClassCastException.
                val activity = owner as PrivacySettingActivity
                val viewModel: PrivacyViewModel = activity.privacyViewModel
                // The checked state becomes 1 or 0. That value is passed to setPrivacy and also to
                // PrivacyToggleHandler with the same code, while PrivacyFieldHandler gets the view
                // model and 2.
                Models.userModel.setPrivacy(
                    104,
                    if (isChecked) 1 else 0,
                    PrivacyToggleHandler(104, viewModel, if (isChecked) 1 else 0),
                    PrivacyFieldHandler(viewModel, 2)
                )
            }
            1 -> {
                val activity = owner as PrivacySettingActivity
                val viewModel: PrivacyViewModel = activity.privacyViewModel
                Models.userModel.setPrivacy(
                    103,
                    if (isChecked) 1 else 0,
                    PrivacyToggleHandler(103, viewModel, if (isChecked) 1 else 0),
                    PrivacyFieldHandler(viewModel, 2)
                )
            }
            else -> {
                val dialog = owner as MixerDialog
                // The label reads the switch's own state rather than isChecked, so the two agree
                // only when this listener is attached to microphoneEnhancedSwitch. With a progress
                // of 35, the label shows "70" when enhanced and "35" otherwise.
                Models.channelMedia.microphoneEnhanced = isChecked
                // the enhanced microphone shows twice the raw progress
                dialog.microphoneProgressNum.text =
                    (if (dialog.microphoneEnhancedSwitch.isChecked) dialog.microphoneProgressBar.progress * 2 else dialog.microphoneProgressBar.progress).toString()
            }
        }
    }
}
