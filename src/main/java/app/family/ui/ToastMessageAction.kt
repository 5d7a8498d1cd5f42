/*
 * Wraps showCommonToast as a message callback. Kind 0 and every other kind show the message the
 * same way.
 */
package app.family.ui

import app.util.toast.showCommonToast

class ToastMessageAction(private val kind: Int) : (String) -> Unit {
    override fun invoke(p1: String) {
        when (kind) {
            0 -> showCommonToast(p1)
            else -> showCommonToast(p1)
        }
    }

    /**
     * Shared instances let callers such as FamilyCreateClickListener reuse one callback instead of
     * creating their own.
     */
    companion object {
        val DEFAULT_TOAST = ToastMessageAction(0)
        val ALT_TOAST = ToastMessageAction(1)
    }

}
