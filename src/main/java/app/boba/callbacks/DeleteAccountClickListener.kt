/*
 * Handles taps on the delete-account screen, with the action chosen by the kind fixed at
 * construction. Kind 0 shows a SelectDialog2 warning built from the held activity. Any other kind
 * opens AgreementActivity with a title and an agreement address passed as extras.
 */
package app.boba.callbacks

import android.content.Intent
import android.view.View
import app.room2.SelectDialog2
import com.aldavia.boba.R
import com.aldavia.boba.home.mine.DeleteAccountActivity
import com.aldavia.boba.user.login.AgreementActivity
import ranking.NavigationClickListener

/**
 * Logic Description:
 * Click listener for delete account page buttons (confirmation warning / agreement).
 *
 * Pseudo Code:
 * 1. Depending on kind, show the confirmation dialog or open the agreement page
 *
 */
class DeleteAccountClickListener(
    activity: DeleteAccountActivity,
    kind: Int
) : View.OnClickListener {

    /**
     * Only 0 is tested, so every other value, including negatives, takes the agreement branch.
     */
    private val kind: Int = kind
    private val activity: DeleteAccountActivity = activity

    override fun onClick(v: View) {
        val act = activity
        when (kind) {
            0 -> {
                // confirmation warning dialog
                val dialog = SelectDialog2(act)
                val title = act.getString(R.string.logout1_confirm_warm)
                dialog.setTitleText(title)
                // The sure slot gets the cancel label and the cancel slot gets the confirm label,
                // so the listener set on cancelListener is tied to the confirm-labelled button.
                dialog.sureText = "取消"
                dialog.cancelText = "确定"
                dialog.cancelListener = NavigationClickListener(3)
                dialog.show()
            }
            else -> {
                // agreement link
                val intent = Intent(act, AgreementActivity::class.java)
                val title = act.getString(R.string.boba_logout1)
                // These extra keys, ActivityTitle and AgreementUrl, are the same ones
                // SettingsClickListener uses when it opens AgreementActivity.
                intent.putExtra(
                    "ActivityTitle",
                    title
                )
                intent.putExtra(
                    "AgreementUrl",
                    "http://www.portal.example/agreements/zhuxiao.html"
                )
                act.startActivity(intent)
            }
        }
    }
}
