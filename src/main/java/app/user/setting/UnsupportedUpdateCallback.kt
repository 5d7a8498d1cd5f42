package app.user.setting

import app.adapter.UnsupportedErrorContentBinding
import app.analytics.ApiErrorReporter
import app.chat2.ViewStyleUtils
import app.dispatch.ActionRunnable
import app.tracker.UpdateDialogManager
import app.update.AppUpdateInfo
import callback.NetworkCallback
import com.aldavia.boba.R
import com.aldavia.boba.misc.UnsupportedErrorActivity

/**
 * The version check started by UnsupportedErrorActivity's download button: the button takes
 * clicks again, and a newer version opens the forced update dialog; otherwise the app is told to
 * be the latest.
 */
class UnsupportedUpdateCallback(
    val activity: UnsupportedErrorActivity,
    val binding: UnsupportedErrorContentBinding,
) : NetworkCallback {
    override fun onResult(result: ActionRunnable?) {
        binding.button.text = "前往下载"
        binding.button.isClickable = true
        val info = result?.data as AppUpdateInfo?
        if (info != null && info.versionCode > 219004) {
            UpdateDialogManager.getInstance().showUpdateDialog(activity, true, ApiErrorReporter(4))
        } else {
            ViewStyleUtils.toastResource(activity.resources, R.string.boba_currently_the_latest_version, "getString(...)")
        }
    }
}
