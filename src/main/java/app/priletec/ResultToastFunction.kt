/*
 * Wraps the result toast call, which takes a success flag and a message, as a shared function
 * object.
 */
package app.priletec

import app.util.toast.CommonUtils

class ResultToastFunction : Function2<Boolean, String, Unit> {
    override fun invoke(p0: Boolean, p1: String) {
        CommonUtils.showResultToast(p0, p1)
    }

    companion object {
        val INSTANCE = ResultToastFunction()
    }
}
