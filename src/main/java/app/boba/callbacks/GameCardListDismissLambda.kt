/*
 * Closes the given Dialog when invoked, ignoring its argument and returning Unit; the stored
 * ChangeGameCardDialog is never read.
 */
package app.boba.callbacks

import android.app.Dialog
import com.aldavia.boba.home.mine.ChangeGameCardDialog

class GameCardListDismissLambda(val gameCardDialog: ChangeGameCardDialog, val dialog: Dialog) :
    Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        this.dialog.dismiss()
        return Unit
    }
}
