package app.util.toast

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.aldavia.boba.user.login.teenMode.TeenModeSettingDialog

// Kept apart from CommonUtils, which BaseDialogFragment needs: the dialog is itself a
// BaseDialogFragment.

fun CommonUtils.showTeenModeSetting(fragmentManager: FragmentManager, inTeenMode: Boolean) {
    val dialog = TeenModeSettingDialog()
    dialog.arguments = Bundle().apply { putBoolean("IN_TEEN_MODE", inTeenMode) }
    dialog.show(fragmentManager, "TeenModeSettingDialog")
}
