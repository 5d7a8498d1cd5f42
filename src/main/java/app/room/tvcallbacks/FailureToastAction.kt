/*
 * Result callback that takes a success flag and a message, shows the message through
 * showCommonToast when the flag is false, and does nothing when it is true.
 */
package app.room.tvcallbacks

import app.util.toast.CommonUtils

/**
 * 仅在失败时提示消息。
 */
internal object FailureToastAction : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String) {
        if (!success) {
            CommonUtils.showCommonToast(message)
        }
    }
}
