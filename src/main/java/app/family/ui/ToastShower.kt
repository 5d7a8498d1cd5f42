/*
 * Shows whatever text it receives as a common toast message.
 */
package app.family.ui

import app.util.toast.showCommonToast

object ToastShower : Function1<String, Unit> {
    override fun invoke(text: String) {
        text.showCommonToast()
    }
}
