/*
 * Passes the given text to CommonUtils.showCommonToast, through one shared companion instance.
 */
package app.login2

import app.util.toast.CommonUtils

class CommonToastRefAlt : (String) -> Unit {
    companion object {
        val commonToastRefAlt = CommonToastRefAlt()
    }

    override fun invoke(p1: String) {
        CommonUtils.showCommonToast(p1)
    }
}
