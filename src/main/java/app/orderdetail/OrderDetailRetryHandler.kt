/*
 * Same result handling as the other detail handlers: finishWithResult and hiding the loading view
 * happen first, then true reloads the order and false shows the message as a toast.
 */
package app.orderdetail

import android.view.View
import app.util.toast.CommonUtils.showCommonToast
import com.aldavia.boba.home.playwith.MyOrdersDetailActivity

object OrderDetailRetryHandler : Function3<MyOrdersDetailActivity, Boolean, String, Unit> {
    override fun invoke(self: MyOrdersDetailActivity, p1: Boolean, p2: String) {
        self.finishWithResult()
        val binding = self.binding
        binding.loadingView.visibility = View.GONE
        if (p1) {
            self.loadOrderDetail()
        } else {
            showCommonToast(p2)
        }
    }
}
