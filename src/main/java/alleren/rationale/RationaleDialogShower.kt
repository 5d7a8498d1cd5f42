/*
 * Shows the rationale dialog that PermissionResultHandler asks for through the replaceable
 * implementation field, and holds the application context that RequestPermissionRationale and the
 * settings re-check read.
 */
package alleren.rationale

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.belrovio.alleren.ShowRequirePermissionRationaleDialogObserver

class RationaleDialogShower : OperateItemClickListener {
    override fun showRationaleDialog(
        activity: FragmentActivity,
        title: String?,
        message: CharSequence,
        negativeText: CharSequence,
        negativeListener: PermissionDeniedAction,
        positiveText: CharSequence,
        positiveListener: SettingsOrRequestAction,
        onDismiss: PermissionDeniedAction,
    ) {
        // A destroyed activity cannot show a dialog, so the dismissal action runs at once and the
        // permission is reported as denied.
        if (activity.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            onDismiss()
            return
        }

        // The dialog is not cancelable, so back presses and outside taps do not close it.
        val dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(
                negativeText,
                DialogActionClickListener(
                    negativeListener,
                    0
                )
            )
            .setPositiveButton(
                positiveText,
                DialogActionClickListener(
                    positiveListener,
                    1
                )
            )
            .setCancelable(false)
            .create()
        dialog.show()

        activity.lifecycle.addObserver(ShowRequirePermissionRationaleDialogObserver(onDismiss, dialog))
    }
    companion object {
        /**
         * Must be set before any RequestPermissionRationale is built or a settings return is
         * checked; both throw IllegalArgumentException while it is null.
         */
        var appContext: Context? = null

        // requestCallback and settingsCallback (read by nothing) stand in RationaleDialogShowerLibraryRoles.kt.

        var implementation : OperateItemClickListener = RationaleDialogShower()
    }
}
