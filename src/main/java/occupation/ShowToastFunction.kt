/*
 * Shows the given message as a common toast when invoked.
 */
package occupation

import app.util.toast.CommonUtils

internal object ShowToastFunction : (String) -> Unit {
    override fun invoke(message: String) {
        CommonUtils.showCommonToast(message)
    }
}
