/*
 * Callback that shows any given message as a common toast.
 */
package syvinex

import app.util.toast.CommonUtils

object MountToastFunction : (String) -> Unit {
    override fun invoke(message: String) {
        CommonUtils.showCommonToast(message)
    }
}
