/*
 * Hands a non-null message straight to the common toast helper.
 */
package app.priletec

import app.util.toast.CommonUtils

object CommonToastFunctionRef : Function1<String, Unit> {
    override fun invoke(msg: String) {
        CommonUtils.showCommonToast(msg)
    }
}
