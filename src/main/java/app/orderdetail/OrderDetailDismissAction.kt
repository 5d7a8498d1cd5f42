package app.orderdetail

import com.aldavia.boba.home.playwith.MyOrdersDetailActivity
import com.aldavia.boba.home.playwith.UserPayOrderDialog
import com.garlerix.model.PlayWithModel
import orderdetail.OrderDetailView

object OrderDetailDismissAction : Function2<UserPayOrderDialog, PlayWithModel.OrderDetail, Unit> {
    override fun invoke(self: UserPayOrderDialog, receiver: PlayWithModel.OrderDetail) {
        // Does nothing once the dialog is detached, because neither the host nor dismiss is usable
        // then.
        if (self.activity != null) {
            val callback = self.parentFragment
            // Any OrderDetailView found here must be a MyOrdersDetailActivity, or the cast
            // throws. Parent and host are checked separately, so both can refresh.
            if (callback is OrderDetailView) {
                val activity = callback as MyOrdersDetailActivity
                activity.finishWithResult()
                activity.loadOrderDetail()
            }
            val hostActivity = self.activity
            if (hostActivity is OrderDetailView) {
                val activity = hostActivity as MyOrdersDetailActivity
                activity.finishWithResult()
                activity.loadOrderDetail()
            }
            self.dismiss()
        }
    }
}
