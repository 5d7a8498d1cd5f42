/*
 * Function object that shows the given message as a common toast.
 */
package app.payment.ui

import app.util.toast.showCommonToast

object ShowToastReference : (String) -> Unit {
    override fun invoke(message: String) {
        showCommonToast(message)
    }
}
