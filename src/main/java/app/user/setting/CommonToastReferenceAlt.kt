package app.user.setting

import app.util.toast.CommonUtils

/**
 * Passes p1 straight to showCommonToast. It holds no state, so it is a single object.
 */
object CommonToastReferenceAlt : Function1<String, Unit> {
    override fun invoke(p1: String) {
        CommonUtils.showCommonToast(p1)
    }
}
