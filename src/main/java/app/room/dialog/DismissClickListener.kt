/*
 * Closes the dialog it was built with when the view is clicked; every branch dismisses, so the
 * outcome is the same for any mode value.
 */
package app.room.dialog

import android.app.Dialog
import android.view.View

internal class DismissClickListener(private val dialog: Dialog, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                dialog.dismiss()
            }
            1 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
