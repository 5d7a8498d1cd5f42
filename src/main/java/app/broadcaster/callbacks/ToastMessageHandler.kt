/*
 * Shows the given message, which may be null, as a common toast.
 */
package app.broadcaster.callbacks

import app.util.toast.CommonUtils

object ToastMessageHandler : Function1<String?, Unit> {
    override fun invoke(error: String?) {
        CommonUtils.showCommonToast(error)
    }
}
