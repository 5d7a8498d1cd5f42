/*
 * Forwards a message and a success flag to CommonUtils.showResultToast, swapping the argument
 * order.
 */
package app.room.dialog

import app.util.toast.CommonUtils

object ResultToastFunction : Function2<Boolean, String, Unit> {
    override fun invoke(p0: Boolean, p1: String) {
        CommonUtils.showResultToast(p1, p0)
    }
}
