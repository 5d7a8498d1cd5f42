/*
 * Handles a tap on one row of a PrivateChatMenuDialog. actionType picks which action key goes to
 * the dialog's listener, and the dialog is closed in every case.
 */
package app.chat2

import android.view.View

class MenuItemClickListener(val dialog: PrivateChatMenuDialog, val actionType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                dialog.listener?.invoke("personal_info")
                dialog.dismiss()
            }

            1 -> {
                dialog.listener?.invoke("edit_remarks")
                dialog.dismiss()
            }

            2 -> {
                dialog.listener?.invoke("edit_quick_input")
                dialog.dismiss()
            }

            3 -> {
                dialog.listener?.invoke("report")
                dialog.dismiss()
            }

            else -> {
                // Unknown action types only close the dialog; a null listener also skips the
                // callback but still dismisses.
                dialog.dismiss()
            }
        }
    }
}
