/*
 * Singleton adapter that passes (success, message) to showResultToast in reversed argument order.
 */
package app.room.dialog

import app.util.toast.CommonUtils

object ShowResultToastRef : (Boolean, String) -> Unit {

    override fun invoke(success: Boolean, message: String) {
        CommonUtils.showResultToast(message, success)
    }
}
