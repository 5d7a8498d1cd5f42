/*
 * Handles the two buttons of the logoff confirmation dialog held in the activity's spinner field,
 * and both buttons close it first.
 */
package account.binding

import android.view.View
import com.aldavia.boba.home.mine.security.LogoffActivity
import com.garlerix.model.Models

/**
 * Cancel (kind=0) dismisses the dialog; OK (any other kind) dismisses it and
 * fires `Models.userModel.logoff(callback, errorHandler)`.
 */
class LogoffDialogClickListener(
    private val activity: LogoffActivity,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val a = activity
                a.spinner?.dismiss()
            }
            else -> {
                val a = activity
                a.spinner?.dismiss()
                // The request gets a new LogoffCallback bound to this activity for cleanup, and
                // the shared ErrorToastReporter for failures.
                Models.userModel.logoff(
                    LogoffCallback(a),
                    ErrorToastReporter.instance,
                )
            }
        }
    }
}
