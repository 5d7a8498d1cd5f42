/*
 * Passes a possibly null message straight to CommonUtils.showErrorToast.
 */
package app.login2

import app.util.toast.CommonUtils

object ErrorToastFunction : Function1<String?, Unit> {
    override fun invoke(value: String?) {
        CommonUtils.showErrorToast(value)
    }
}
