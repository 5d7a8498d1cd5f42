/*
 * Handles a click on a SelectDialog2 button. A buttonType from 0 to 8 only dismisses the dialog.
 * Any other value cancels the dialog and then passes the click to its sure or cancel listener,
 * chosen by view id, unless the shared SelectDialog2.lastShownTime is under 400 ms old.
 */
package app.room.dialog

import android.view.View
import app.room2.SelectDialog2
import com.aldavia.boba.R

class DialogButtonClickListener(
    val dialog: SelectDialog2,
    val buttonType: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.buttonType) {
            0 -> this.dialog.dismiss()
            1 -> this.dialog.dismiss()
            2 -> this.dialog.dismiss()
            3 -> this.dialog.dismiss()
            4 -> this.dialog.dismiss()
            5 -> this.dialog.dismiss()
            6 -> this.dialog.dismiss()
            7 -> this.dialog.dismiss()
            8 -> this.dialog.dismiss()
            else -> {
                this.dialog.cancel()
                val now = System.currentTimeMillis()
                // Both branches stamp lastShownTime. With a stamp at 1000 ms, a click at 1300 ms
                // is swallowed and re-stamps to 1300, while a click at 1400 ms or later is
                // forwarded.
                if (now - SelectDialog2.lastShownTime < 400L) {
                    SelectDialog2.lastShownTime = now
                } else {
                    SelectDialog2.lastShownTime = now
                    if (view.id == R.id.button_sure) {
                        this.dialog.sureListener?.onClick(view)
                    } else if (view.id == R.id.button_cancel) {
                        this.dialog.cancelListener?.onClick(view)
                    }
                }
            }
        }
    }
}
