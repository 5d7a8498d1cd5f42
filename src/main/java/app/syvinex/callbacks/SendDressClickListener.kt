/*
 * Handles clicks in a SendDressDialogFragment. One listener class serves two buttons, chosen by
 * the action code: one passes the typed account to the fragment's send callback, and the other
 * closes the dialog.
 */
package app.syvinex.callbacks

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.aldavia.boba.R
import com.aldavia.boba.home.mine.syvinex.SendDressDialogFragment
import app.util.toast.CommonUtils

class SendDressClickListener(
    val fragment: SendDressDialogFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Action 0 sends to the entered account, any other action closes the dialog
        when (action) {
            0 -> {
                // The text is trimmed first, so an input of only spaces counts as empty and shows
                // the toast instead of sending.
                val toTarget = (fragment.binding.etSearchUser as EditText).text.toString().trim().toString()
                if (toTarget.isNotEmpty()) {
                    // If sendCallback is null, the click does nothing and no toast appears.
                    fragment.sendCallback?.invoke(toTarget)
                } else {
                    CommonUtils.showCommonToast(fragment.getString(R.string.enter_gift_account))
                }
                return
            }
            else -> {
                (fragment as DialogFragment).dismiss()
                return
            }
        }
    }
}
