/*
 * Handles a click on a SelectDialog button: type 0 runs the dialog's leftAction, type 1 runs its
 * rightAction, and every type then dismisses the dialog.
 */
package app.room2

import android.view.View

internal class ActionDialogClickListener(private val dialog: SelectDialog, private val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                dialog.leftAction?.invoke()
                dialog.dismiss()
            }

            1 -> {
                dialog.rightAction?.invoke()
                dialog.dismiss()
            }

            else -> dialog.dismiss()
        }
    }
}
