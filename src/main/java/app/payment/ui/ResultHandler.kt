/*
 * Shared result callbacks. Mode 0 only casts its argument to HeaderItem, and mode 1 shows its
 * argument as a toast.
 */
package app.payment.ui

import app.util.toast.showCommonToast
import diamond.HeaderItem

class ResultHandler private constructor(
    private val mode: Int
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                // This throws ClassCastException for any other type; otherwise nothing happens.
                p1 as HeaderItem
            }
            else -> {
                val msg = p1 as String
                showCommonToast(msg)
            }
        }
    }

    companion object {
        val IGNORE_RESULT = ResultHandler(0)
        val SHOW_ERROR_TOAST = ResultHandler(1)
    }
}
