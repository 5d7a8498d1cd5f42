/*
 * Reacts to a profile update result: success refreshes user info, and failure shows msg as an
 * error toast.
 */
package app.user.setting

import app.util.toast.CommonUtils
import com.aldavia.boba.user.setting.PersonalSettingDialogNew

class PersonalSettingResultHandler private constructor(private val dis: Int) : (PersonalSettingDialogNew, Boolean, String) -> Unit {
    companion object {
        /**
         * dis 0 also dismisses the input dialog on success, while dis 1 leaves it open.
         */
        val dismissingHandler = PersonalSettingResultHandler(0)
        val nonDismissingHandler = PersonalSettingResultHandler(1)
    }

    override fun invoke(dialog: PersonalSettingDialogNew, ok: Boolean, msg: String) {
        // Any dis other than 0 takes the second path, though only 0 and 1 are ever created.
        if (dis == 0) {
            if (ok) {
                dialog.refreshUserInfo()
                dialog.inputDialog?.dismiss()
            } else {
                CommonUtils.showErrorToast(msg)
            }
        } else {
            if (ok) {
                dialog.refreshUserInfo()
            } else {
                CommonUtils.showErrorToast(msg)
            }
        }
    }
}
