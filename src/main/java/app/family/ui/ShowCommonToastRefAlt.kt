/*
 * Wraps showCommonToast as a public function object for callbacks that receive a message.
 */
package app.family.ui

import app.util.toast.showCommonToast

object ShowCommonToastRefAlt: (String)->Unit {
    override fun invoke(p1: String) {
        showCommonToast(p1)
    }

}
