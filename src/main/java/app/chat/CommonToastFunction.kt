/*
 * Passes each message unchanged to CommonUtils.showCommonToast.
 */
package app.chat

import app.util.toast.CommonUtils

object CommonToastFunction : Function1<String, Unit> {
    override fun invoke(message: String) {
        CommonUtils.showCommonToast(message)
    }

}
