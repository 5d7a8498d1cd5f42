/*
 * Toasts the message only when success is false, and both variants behave the same. The companion
 * holds one shared instance of each, and toastOnFailure is the one passed to
 * cancelDefaultContract.
 */
package app.contract

import app.util.toast.CommonUtils

class FailureToastHandler(private val variant: Int) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String) {
        when (variant) {
            0 -> {
                if (!success) {
                    CommonUtils.showCommonToast(message)
                }
            }
            else -> {
                if (!success) {
                    CommonUtils.showCommonToast(message)
                }
            }
        }
    }
    companion object {
        val toastOnFailure = FailureToastHandler(0)
        val toastOnFailureAlt = FailureToastHandler(1)
    }
}
