package app.header

import app.util.toast.CommonUtils

/**
 * Adapter function: wraps CommonUtils.showCommonToast(String) to match (String) -> Unit
 */
object CommonToastRef : (String) -> Unit {
    /**
     * A stateless singleton, so one instance can be shared by every caller.
     */
    override fun invoke(message: String) {
        CommonUtils.showCommonToast(message)
    }
}
