/*
 * Shows the given non-null message through the common toast helper.
 */
package app.priletec

import app.util.toast.CommonUtils

object CommonToastFunction2 : Function1<String, Unit> {
    override fun invoke(msg: String) {
        CommonUtils.showCommonToast(msg)
    }
}
