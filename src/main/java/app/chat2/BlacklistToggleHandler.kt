/*
 * Reacts to a switch change in the user detail setting dialog, and the order of the constructor
 * arguments picks the mode. Dialog-first gives mode 0, which stores the state in showExtraActions
 * and hides the extra actions row when the switch turns off. Binding-first gives mode 1, which
 * sends a blacklist request and hands the result to BlacklistResultCallback.
 */
package app.chat2

import android.view.View
import com.aldavia.boba.home.chat.DialogUserDetailSettingBinding
import com.aldavia.boba.home.chat.UserDetailSettingDialog
import com.garlerix.model.Models

class BlacklistToggleHandler private constructor(private val mode: Int, private val binding: DialogUserDetailSettingBinding, private val dialog: UserDetailSettingDialog) : (Boolean) -> Unit {
    constructor(binding: DialogUserDetailSettingBinding, dialog: UserDetailSettingDialog) : this(1, binding, dialog)
    constructor(dialog: UserDetailSettingDialog, binding: DialogUserDetailSettingBinding) : this(0, binding, dialog)

    override fun invoke(checked: Boolean) {
        when (mode) {
            0 -> with(dialog) {
                showExtraActions = checked
                if (!checked) {
                    binding.extraActionsLayout.visibility = View.GONE
                }
            }
            else -> {
                // Locks the row so a second request cannot start until BlacklistResultCallback
                // re-enables it. extraInfoLabel must be non-null here, or the !! throws.
                binding.blacklistLayout.isClickable = false
                Models.userModel.blacklistUser(dialog.extraInfoLabel!!, checked, BlacklistResultCallback(binding, checked, dialog))
            }
        }
    }
}
