/*
 * Result callback that finishes the activity with a result and hides the loading view. It then
 * reloads the order detail on success, or toasts the message on failure.
 */
package app.orderdetail

import android.view.View
import app.util.toast.CommonUtils
import com.aldavia.boba.home.playwith.MyOrdersDetailActivity

object OrderDoneHandler : (MyOrdersDetailActivity, Boolean, String) -> Unit {
    override fun invoke(activity: MyOrdersDetailActivity, isSuccess: Boolean, message: String) {
        activity.finishWithResult()
        activity.binding.loadingView.visibility = View.GONE
        if (isSuccess) {
            activity.loadOrderDetail()
        } else {
            CommonUtils.showCommonToast(message)
        }
    }
}
