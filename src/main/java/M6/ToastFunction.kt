/*
 * Shared function object that shows any given message as a common toast.
 */
package M6

import app.util.toast.CommonUtils

class ToastFunction : (String) -> Unit {
    override fun invoke(message: String) {
        CommonUtils.showCommonToast(message)
    }

    companion object {
        val showToast = ToastFunction()
    }
}
