/*
 * Forwards a message string to CommonUtils.showCommonToast.
 */
package app.avatar

import app.util.toast.CommonUtils

object ShowToastReference : (String) -> Unit {
    override fun invoke(message: String) {

        CommonUtils.showCommonToast(message)
    }
}
