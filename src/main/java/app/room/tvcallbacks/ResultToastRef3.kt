/*
 * Result callback that passes its message and success flag to showResultToast.
 */
package app.room.tvcallbacks

import app.util.toast.CommonUtils

internal object ResultToastRef3 : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String) {
        CommonUtils.showResultToast(message, success)
    }
}
