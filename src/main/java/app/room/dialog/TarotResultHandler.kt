/*
 * On success it dismisses the tarot dialog. On failure it hides the dialog's loading layout, if
 * there is one, and toasts the message, leaving the dialog open.
 */
package app.room.dialog

import android.view.View
import com.aldavia.boba.room.dialog.TarotDialog
import app.util.toast.CommonUtils

internal class TarotResultHandler(private val dialog: TarotDialog, private val mode: Int) : Function2<Boolean, String, Unit> {
    override fun invoke(success: Boolean, message: String) {
        if (success) {
            dialog.dismiss()
        } else {
            dialog.loadingLayout?.visibility = View.GONE
            CommonUtils.showCommonToast(message)
        }
    }
}
