package alleren.rationale

import android.content.DialogInterface

/**
 * A rationale dialog button: kind 0 is the negative button, 1 the positive one; either runs its
 * action once the dialog closes.
 */
class DialogActionClickListener(val action: () -> Unit, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        action()
    }
}
