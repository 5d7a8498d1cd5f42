/*
 * Runs after the teen mode password dialog finishes, with an action chosen by kind. Kind 0
 * finishes the setting dialog's host activity, if it has one, and then dismisses. Other kinds
 * start TeenModeActivity with IS_BE_FORCED set to false, if a context exists, and dismiss in every
 * case.
 */
package app.boba.dispatch

import android.content.Intent
import com.aldavia.boba.user.login.teenMode.TeenModeActivity
import com.aldavia.boba.user.login.teenMode.TeenModeSettingDialog

class TeenModeSettingCallback(
    private val dialog: TeenModeSettingDialog,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        val dialog = this.dialog
        when (kind) {
            0 -> {
                // The activity is finished before the dismiss, so closing the dialog also leaves
                // the screen that hosts it.
                dialog.activity?.finish()
                dialog.dismiss()
            }

            else -> {
                val context = dialog.context
                if (context != null) {
                    // Started from the dialog's context rather than its activity. The context is
                    // checked for null first.
                    val intent1 = Intent(dialog.context, TeenModeActivity::class.java)
                    intent1.putExtra("IS_BE_FORCED", false)
                    context.startActivity(intent1)
                }
                dialog.dismiss()
            }
        }
    }
}
