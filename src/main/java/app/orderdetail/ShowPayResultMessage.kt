/*
 * Ignores the dialog and the result code and shows only the message string as a toast, whatever
 * the code is.
 */
package app.orderdetail

import app.util.toast.CommonUtils.showCommonToast
import com.aldavia.boba.home.playwith.UserPayOrderDialog
import com.garlerix.model.ResultCode

object ShowPayResultMessage : Function3<UserPayOrderDialog, ResultCode, String, Unit> {
    override fun invoke(self: UserPayOrderDialog, p1: ResultCode, p2: String) {
        showCommonToast(p2)
    }
}
