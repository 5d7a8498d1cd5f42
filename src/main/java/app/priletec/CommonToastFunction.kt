/*
 * Shows the given string as a common toast and holds no state.
 */
package app.priletec

import app.util.toast.showCommonToast

object CommonToastFunction : (String) -> Unit {
    override fun invoke(target: String) {
        showCommonToast(target)
    }
}
