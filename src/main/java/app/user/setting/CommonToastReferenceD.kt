/*
 * Passes a nullable string, null included, to the common toast through one shared instance.
 */
package app.user.setting

import app.util.toast.CommonUtils

class CommonToastReferenceD : Function1<String?, Unit> {
    override fun invoke(p1: String?) {
        CommonUtils.showCommonToast(p1)
    }

    companion object {
        val instance: CommonToastReferenceD = CommonToastReferenceD()
    }
}
