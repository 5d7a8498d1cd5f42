/*
 * Passes a possibly null message to the common toast helper.
 */
package app.priletec

import app.util.toast.CommonUtils

object CommonToastFunctionAlt : Function1<String?, Unit> {
    override fun invoke(msg: String?) {
        CommonUtils.showCommonToast(msg)
    }
}
