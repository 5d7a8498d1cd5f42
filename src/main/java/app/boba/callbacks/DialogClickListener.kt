/*
 * Runs the dialog's replace or delete callback according to the action code, then always dismisses
 * it: 0 only dismisses, 1 replaces, and any other value deletes.
 */
package app.boba.callbacks

import android.view.View

class DialogClickListener(
    private val dialog: ReplacePhotoDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {}//空实现
            1 -> {
                dialog.onReplace?.invoke()
            }
            else -> {
                dialog.onDelete?.invoke()
            }
        }
        dialog.dismiss()
    }
}
