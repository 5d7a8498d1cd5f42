/*
 * Handles the choices of a SelectDialog2 on the security screen; each click closes the dialog and
 * then asks the fragment to unbind one linked sign-in account.
 */
package account.binding

import android.view.View
import com.aldavia.boba.home.mine.security.SecurityFragment
import com.garlerix.model.BindInfoType
import app.room2.SelectDialog2

/**
 * Dispatches on [kind] (0..2): each click dismisses the [SelectDialog2] and then
 * calls unbindAccount for Google / Facebook / Line.
 */
class SecurityDialogClickListener(
    private val dialog: SelectDialog2,
    private val fragment: SecurityFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val d = dialog
                val f = fragment
                // Dismissing first means the dialog closes even if unbindAccount throws.
                d.dismiss()
                f.unbindAccount(BindInfoType.Google)
            }
            1 -> {
                val d = dialog
                val f = fragment
                d.dismiss()
                f.unbindAccount(BindInfoType.Facebook)
            }
            else -> {
                val d = dialog
                val f = fragment
                d.dismiss()
                f.unbindAccount(BindInfoType.Line)
            }
        }
    }
}
