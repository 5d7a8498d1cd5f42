/*
 * Shows any given message as a common toast, unchanged.
 */
package app.verify

import app.util.toast.CommonUtils

object ToastMessageReference : (String) -> Unit {
    override fun invoke(message: String) {
        CommonUtils.showCommonToast(message)
    }
}
