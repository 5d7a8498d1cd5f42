/*
 * Handles taps on the user settings sheet. Type 0 opens a text input dialog for the remark name,
 * and any other type clears the blacklist flag and switch together.
 */
package app.chat2

import android.view.View
import com.aldavia.boba.home.chat.DialogUserDetailSettingBinding
import com.aldavia.boba.home.chat.UserDetailSettingDialog
import com.aldavia.boba.user.setting.InputDialogFragment
import database.MultiActionCallback
import android.os.Bundle

class UserSettingClickListener(val dialog: UserDetailSettingDialog, val item: DialogUserDetailSettingBinding, val actionType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                // The remark is limited to 8 characters; the dialog starts with the current one.
                val settingDialog = dialog
                InputDialogFragment()
                    .apply {
                        arguments = Bundle().apply {
                            putString("text_default", settingDialog.remarkName.orEmpty())
                            putInt("limit_length", 8)
                        }
                        // The presenter receives the settings dialog, action code 7, the binding
                        // and the input fragment itself.
                        presenter = MultiActionCallback(settingDialog, 7, item, this)
                    }.show(settingDialog.childFragmentManager, InputDialogFragment::class.simpleName)
            }
            else -> {
                // The dialog's flag and the visible switch are both reset so they stay in step.
                dialog.blackListed = false
                item.blackListSwitch.isChecked = false
            }
        }
    }
}
