package app.user.setting

import app.util.toast.CommonUtils

/**
 * Shows p1 as a common toast. A null p1 shows nothing.
 */
class CommonToastHandler : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as String?)?.let { CommonUtils.showCommonToast(it) }
    }
    companion object {
        /**
         * Holds no state, so one shared instance is enough.
         */
        val instance = CommonToastHandler()
    }
}
