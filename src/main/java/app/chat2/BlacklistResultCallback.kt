/*
 * Handles the result of a blacklist request from the user detail setting dialog. It always
 * re-enables the blacklist row. On success it copies the requested state into the dialog's
 * blackListed flag and the switch, then shows a centered toast. On failure it shows the returned
 * message instead.
 */
package app.chat2

import com.aldavia.boba.home.chat.DialogUserDetailSettingBinding
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.home.chat.UserDetailSettingDialog

class BlacklistResultCallback(private val binding: DialogUserDetailSettingBinding, private val checked: Boolean, private val dialog: UserDetailSettingDialog) :
    (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String) {
        with(binding) {
            // Done in every outcome, which undoes the lock that BlacklistToggleHandler sets before
            // it sends the request.
            blacklistLayout.isClickable = true
            if (success) {
                blacklistSwitch.apply {
                    if (checked) {
                        dialog.blackListed = true
                        isChecked = true
                        CommonUtils.showCenterToast(
                            dialog.resources.getString(R.string.dialog_user_detail_setting_black_success),
                            "#4b4b4b", "#ffffff"
                        )
                    } else {
                        dialog.blackListed = false
                        isChecked = false
                        CommonUtils.showCenterToast(
                            dialog.resources.getString(R.string.dialog_user_detail_setting_black_dismiss),
                            "#4b4b4b", "#ffffff"
                        )
                    }
                }
            } else {
                // A failure leaves the switch and blackListed untouched, so both keep their
                // previous values.
                CommonUtils.showCenterToast(message, "#4b4b4b", "#ffffff")
            }
        }
    }
}
