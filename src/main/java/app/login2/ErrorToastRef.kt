/*
 * Passes a possibly null message to CommonUtils.showErrorToast, through one shared companion
 * instance.
 */
package app.login2

import app.util.toast.CommonUtils

class ErrorToastRef : (String?) -> Unit {
    companion object {
        val errorToastRef = ErrorToastRef()
    }

    override fun invoke(p1: String?) {
        CommonUtils.showErrorToast(p1)
    }
}
