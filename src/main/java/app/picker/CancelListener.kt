package app.picker

import android.content.DialogInterface

/** The picture picker dialog's cancel (a tap outside): the dialog just closes, nothing is picked. */
class CancelListener : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
    }
}
