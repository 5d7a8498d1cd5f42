/*
 * Handles an order-status result on the detail activity: finishWithResult runs and the loading
 * view hides for every result, then success reloads the order and failure toasts the message.
 */
package app.orderdetail

import android.view.View
import app.util.toast.CommonUtils.showCommonToast
import com.aldavia.boba.home.playwith.MyOrdersDetailActivity

object OrderDetailFinishHandler : Function3<MyOrdersDetailActivity, Boolean, String, Unit> {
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
