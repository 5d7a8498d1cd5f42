/*
 * Exposes CommonUtils.showCommonToast as a (String) -> Unit value.
 */
package app.broadcaster.callbacks

import app.util.toast.CommonUtils

object ToastFunction : (String) -> Unit {
    override fun invoke(message: String) {
        CommonUtils.showCommonToast(message)
    }
}
