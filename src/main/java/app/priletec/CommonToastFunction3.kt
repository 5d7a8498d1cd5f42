/*
 * Wraps the common toast call as a one-argument function object, with a shared INSTANCE so callers
 * need not create their own.
 */
package app.priletec

import app.util.toast.CommonUtils

/**
 * Function reference to CommonUtils.showCommonToast.
 */
class CommonToastFunction3 : Function1<String, Unit> {
    override fun invoke(p0: String) {
        CommonUtils.showCommonToast(p0)
    }

    companion object {
        val INSTANCE = CommonToastFunction3()
    }
}
