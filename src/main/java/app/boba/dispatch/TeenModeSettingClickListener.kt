/*
 * Dispatches clicks in TeenModeSettingDialog by kind. The password dialog is shown through the
 * setting dialog's child fragment manager, so it lives inside that fragment. The
 * TeenModeSettingCallback handed over tells it what to do on success: kind 0 finishes the host
 * activity, and kind 1 opens TeenModeActivity without forcing.
 */
package app.boba.dispatch

import android.content.Intent
import android.support.v4.media.session.MiscHelpers
import android.view.View
import com.aldavia.boba.R
import com.aldavia.boba.user.login.AgreementActivity
import com.aldavia.boba.user.login.teenMode.TeenModeSettingDialog

class TeenModeSettingClickListener(
    private val dialog: TeenModeSettingDialog,
    private val kind: Int
) : View.OnClickListener {
    /**
     * 0 closes the dialog and 1 opens the instruction page. 2 calls MiscHelpers.showTeenModePasswordDialog with false, and any
     * other kind calls it with true, each with its own callback.
     */
    override fun onClick(view: View) {
        val dialog = this.dialog
        when (kind) {
            0 -> {
                dialog.dismiss()
            }

            1 -> {
                // The view's context starts the activity here, not the dialog's, so this branch
                // works even when the dialog has no activity reference.
                val context = view.context
                val url = "https://oss.app.example/agreements/adolescent.html?v=1"
                val title = dialog.getString(R.string.teenmode_instruction_title)
                // AgreementActivity reads the page address and the localized title from the extras
                // AgreementUrl and ActivityTitle.
                val intent = Intent(context, AgreementActivity::class.java)
                intent.putExtra("AgreementUrl", url)
                intent.putExtra("ActivityTitle", title)
                context.startActivity(intent)
            }

            2 -> {
                MiscHelpers.showTeenModePasswordDialog(dialog.childFragmentManager, false, TeenModeSettingCallback(dialog, 0))
            }

            else -> {
                MiscHelpers.showTeenModePasswordDialog(dialog.childFragmentManager, true, TeenModeSettingCallback(dialog, 1))
            }
        }
    }
}
