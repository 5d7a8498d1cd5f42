/*
 * Shows the given string through CommonUtils.showCommonToast and returns Unit.
 */
package app.ranking

import app.util.toast.CommonUtils

object ShowToastAction : Function1<String, Unit> {
    override fun invoke(p1: String) {
        CommonUtils.showCommonToast(p1)
    }
}
