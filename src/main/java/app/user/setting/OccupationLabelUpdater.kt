package app.user.setting

import android.widget.TextView
import app.util.toast.CommonUtils
import com.aldavia.boba.user.setting.PersonalSettingDialogNew
import com.garlerix.model.Models

object OccupationLabelUpdater {
    /** On success refreshes the dialog; on failure restores the stored occupation label and shows [s]. */
    @JvmStatic
    val onOccupationResult: (PersonalSettingDialogNew, Boolean, String) -> Unit = { psdn, booleanValue, s ->
        if (booleanValue) {
            // On failure the label falls back to an empty string when no user is logged in or no
            // occupation is stored.
            psdn.refreshUserInfo()
        } else {
            (psdn.binding.tvOccupation as TextView).text =
                Models.userModel.loggedUser?.occupation?.label ?: ""
            CommonUtils.showCommonToast(s)
        }
    }
}
