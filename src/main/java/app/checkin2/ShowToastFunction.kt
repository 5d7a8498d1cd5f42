/*
 * Wraps the shared toast helper as a function value taking the message text.
 */
package app.checkin2

import app.util.toast.CommonUtils

/**
 * Show toast
 */
object ShowToastFunction : Function1<String, Unit> {
    override fun invoke(message: String) {
        CommonUtils.showCommonToast(message)
    }
}
