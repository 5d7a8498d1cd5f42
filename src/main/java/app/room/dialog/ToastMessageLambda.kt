/*
 * Lets callers pass a (String) -> Unit handler by picking one of three shared instances.
 * toastInstance has kind 0 and so shows nothing, while logInstance and dismissInstance both toast.
 */
package app.room.dialog

import app.util.toast.CommonUtils

// kind 0 忽略消息，其余弹出 Toast。
class ToastMessageLambda(private val kind: Int) : Function1<String, Unit> {
    companion object {
        val toastInstance: ToastMessageLambda = ToastMessageLambda(0)
        val logInstance: ToastMessageLambda = ToastMessageLambda(1)
        val dismissInstance: ToastMessageLambda = ToastMessageLambda(2)
        private fun handle(msg: String, kind: Int) {
            when (kind) {
                0 -> {}
                1 -> CommonUtils.showCommonToast(msg)
                else -> CommonUtils.showCommonToast(msg)
            }
        }
    }

    override fun invoke(msg: String) {
        handle(msg, kind)
    }
}
