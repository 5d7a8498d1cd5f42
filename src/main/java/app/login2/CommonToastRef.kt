/*
 * Function object that shows the given text as a common toast, through one shared instance.
 */
package app.login2

import app.util.toast.CommonUtils

class CommonToastRef : (String) -> Unit {
    companion object {
        val commonToastRef = CommonToastRef()
    }

    override fun invoke(p1: String) {
        CommonUtils.showCommonToast(p1)
    }
}
