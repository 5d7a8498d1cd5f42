/*
 * Handles clicks in the teen mode password dialog. Kind 0 only dismisses it. Any other kind shows
 * a SelectDialog2 for a forgotten password, with its text taken from string resources. That dialog
 * has the same sizes and red detail line as the QQ prompt in TeenModeActivityClickListener, but
 * its cancel button uses NavigationClickListener(11).
 */
package app.boba.dispatch

import android.graphics.Color
import android.view.View
import com.aldavia.boba.R
import com.aldavia.boba.user.login.teenMode.TeenModePasswordDialog
import ranking.NavigationClickListener
import app.room2.SelectDialog2

class TeenModePasswordClickListener(
    private val dialog: TeenModePasswordDialog,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val dialog = this.dialog
                dialog.dismiss()
            }

            else -> {
                val dialog = this.dialog
                // With no context attached, the click does nothing and no prompt is built.
                val mContent = dialog.context ?: return
                val tipDialog = SelectDialog2(mContent)
                tipDialog.setTitleText(dialog.resources.getString(R.string.dialog_teen_mode_forget_open_qq))
                // The one variable ds is reused for the title, content and rider views in turn.
                // Each is touched only if it is present.
                var ds = tipDialog.titleView
                ds?.setTextSize(20f)
                tipDialog.titleTextSize = 20
                tipDialog.setContentText(dialog.resources.getString(R.string.dialog_teen_mode_forget_contact_admin))
                ds = tipDialog.contentView
                ds?.setTextSize(16f)
                tipDialog.contentTextSize = 16
                // The same text goes to both the detail (rider) view and riderText.
                val string = dialog.resources.getString(R.string.dialog_teen_mode_forget_contact_detail)
                ds = tipDialog.riderView
                ds?.text = string
                tipDialog.riderText = string
                tipDialog.setRiderColor(16)
                tipDialog.setRiderColor(Color.parseColor("#FF0400"))
                // The cancel button opens QQ, so it reads "go"; the sure button only closes.
                tipDialog.setCancelText(dialog.resources.getString(R.string.boba_goto))
                tipDialog.setSureText(dialog.resources.getString(R.string.cancel))
                tipDialog.cancelListener = NavigationClickListener(11)
                tipDialog.show()
            }
        }
    }
}
