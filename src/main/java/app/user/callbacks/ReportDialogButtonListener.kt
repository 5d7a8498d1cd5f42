/*
 * Handles the report dialog's two buttons. Kind 0 dismisses the dialog if it is showing. Any other
 * kind sends a report built from the picked options and the typed text to the user model, and
 * ReportResultCallback receives the outcome.
 */
package app.user.callbacks

import android.view.View
import com.garlerix.model.Models
import com.garlerix.model.UserModel

class ReportDialogButtonListener(private val dialog: ReportDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        } else {
            @Suppress("UNCHECKED_CAST")
            var contentInfo = dialog.selectedOptions.joinToString("、 ", transform = StringIdentityFunction.IDENTITY as (String) -> CharSequence) + "、 " + dialog.editText.text.toString().trim()
            // The dialog stays open while the request runs; ReportResultCallback closes it only on
            // success.
            Models.userModel.reportUser(dialog.userId, UserModel.Report(dialog.reportType, contentInfo, dialog.content), ReportResultCallback(dialog))
        }
    }
}
