package app.seat

import app.util.toast.CommonUtils

// ============================================================
// 同一基类多种 Toast 行为
// ============================================================

class MessageToaster(private val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(message: Any?) {
        // Only mode 0 shows a common toast; every other mode value shows an error toast. The
        // failure callbacks it serves pass the server's message text.
        when (mode) {
            0 -> CommonUtils.showCommonToast(message?.toString())
            else -> CommonUtils.showErrorToast(message?.toString())
        }
    }

    companion object {
        /**
         * Shared stateless instances; forwardLog has mode 1, so it shows an error toast.
         */
        val forwardToast = MessageToaster(0)
        val forwardLog = MessageToaster(1)
    }
}
