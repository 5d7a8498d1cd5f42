/*
 * Shows a toast for a success flag and its message.
 */
package app.room2

import app.util.toast.CommonUtils

class ShowResultToastFunction : Function2<Boolean, String, Unit> {
    override fun invoke(success: Boolean, msg: String) {
        CommonUtils.showResultToast(msg, success)
    }

    companion object {
        /**
         * A shared instance, so callers can reuse one function object.
         */
        val SHOW_RESULT_TOAST = ShowResultToastFunction()
    }
}
