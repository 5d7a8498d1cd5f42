/*
 * Shows the invoked argument as a common toast message; the stored ChangeGameCardDialog is not
 * used, and the kind value only picks between two branches that behave the same.
 */
package app.boba.callbacks

import com.aldavia.boba.home.mine.ChangeGameCardDialog
import app.util.toast.CommonUtils

class GameCardToastLambda(val gameCardDialog: ChangeGameCardDialog, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // Both branches cast p1 to String and toast it, so any kind gives the same result and a
        // non-String argument throws ClassCastException.
        when (kind) {
            0 -> {
                val message = p1 as String
                CommonUtils.showCommonToast(message)
                return Unit
            }
            else -> {
                val message = p1 as String
                CommonUtils.showCommonToast(message)
                return Unit
            }
        }
    }
}
