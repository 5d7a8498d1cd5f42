/*
 * Result callback that finishes the activity with a result and hides the loading view. The outcome
 * depends only on isKeyError, because both isSuccess branches do the same thing: true reloads the
 * order detail and false toasts the message.
 */
package app.orderdetail

import android.view.View
import app.util.toast.CommonUtils
import com.aldavia.boba.home.playwith.MyOrdersDetailActivity

object OrderResultHandler : (MyOrdersDetailActivity, Boolean, Boolean, String) -> Unit {
    override fun invoke(activity: MyOrdersDetailActivity, isSuccess: Boolean, isKeyError: Boolean, message: String) {
        activity.finishWithResult()
        activity.binding.loadingView.visibility = View.GONE
        if (isSuccess) {
            if (isKeyError) {
                activity.loadOrderDetail()
            } else {
                CommonUtils.showCommonToast(message)
            }
        } else {
            if (isKeyError) {
                activity.loadOrderDetail()
            } else {
                CommonUtils.showCommonToast(message)
            }
        }
    }
}
