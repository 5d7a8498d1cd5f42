/*
 * Handles the result of the gender save. On success it calls the dialog's optional listener and
 * dismisses the dialog. On failure it shows the message as an error toast and leaves the dialog
 * open for another try.
 */
package app.boba.callbacks

import app.util.toast.CommonUtils

class SaveResultHandler(
    private val dialog: GenderDialog
) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String) {
        if (success) {
            dialog.listener?.invoke()
            dialog.dismiss()
        } else {
            CommonUtils.showErrorToast(message)
        }
    }
}
