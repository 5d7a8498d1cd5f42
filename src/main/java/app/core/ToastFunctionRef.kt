/*
 * Exposes showCommonToast as a Function1 value for callers that take (String) -> Unit.
 */
package app.core

import app.util.toast.CommonUtils

object ToastFunctionRef : Function1<String, Unit> {

    override fun invoke(toast: String) {
        CommonUtils.showCommonToast(toast)
    }

}
