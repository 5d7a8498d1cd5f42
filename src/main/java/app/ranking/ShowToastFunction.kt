/*
 * Same as ShowToastAction: forwards each string to CommonUtils.showCommonToast.
 */
package app.ranking

import app.util.toast.CommonUtils

object ShowToastFunction : Function1<String, Unit> {
    override fun invoke(p1: String) {
        CommonUtils.showCommonToast(p1)
    }
}
