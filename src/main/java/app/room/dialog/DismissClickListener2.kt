/*
 * Dismisses the PlayIllustrateDialog on click; with type 0 it does so only while the dialog is not
 * editable.
 */
package app.room.dialog

import android.view.View

class DismissClickListener2(
    private val emojiDialog: PlayIllustrateDialog,
    private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> if (!emojiDialog.editable) {
                emojiDialog.dismiss()
            }
            else -> emojiDialog.dismiss()
        }
    }
}
