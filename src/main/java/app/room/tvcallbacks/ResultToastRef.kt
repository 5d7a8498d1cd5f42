/*
 * Result callback that passes the message and the success flag to showResultToast, so the toast
 * reflects the outcome.
 */
package app.room.tvcallbacks

import app.util.toast.CommonUtils

/**
 * forbidSendAudio 的 onResult 参数。
 */
internal object ResultToastRef : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String) {
        CommonUtils.showResultToast(message, success)
    }
}
