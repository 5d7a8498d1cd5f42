package app.orderdetail

import app.util.toast.CommonUtils
import com.aldavia.boba.home.playwith.MyOrdersDetailActivity

object OrderDoneHandler : (MyOrdersDetailActivity, Boolean, String) -> Unit {
    override fun invoke(activity: MyOrdersDetailActivity, isSuccess: Boolean, message: String) {
        activity.finishWithResult()
        activity.binding.loadingView.visibility = 8
        // Success reloads the order detail. Failure only shows the message and leaves the current
        // detail shown.
        if (isSuccess) {
            activity.loadOrderDetail()
        } else {
            CommonUtils.showCommonToast(message)
        }
    }
}
