package listeners

import android.app.Dialog
import android.view.View

/** A dialog's close button ([kind] 14: the contract notice dialog's): closes the dialog. */
class DialogClickListener(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
