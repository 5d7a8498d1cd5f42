/*
 * Result callback that finishes the activity with a result and hides the loading view. When
 * isCancel is true it reloads the order detail; otherwise it toasts the message.
 */
package app.orderdetail

import android.view.View
import app.util.toast.CommonUtils
import com.aldavia.boba.home.playwith.MyOrdersDetailActivity

object OrderFailHandler : (MyOrdersDetailActivity, Boolean, String) -> Unit {
    override fun invoke(activity: MyOrdersDetailActivity, isCancel: Boolean, message: String) {
        activity.finishWithResult()
        activity.binding.loadingView.visibility = View.GONE
        if (isCancel) {
            activity.loadOrderDetail()
        } else {
            CommonUtils.showCommonToast(message)
        }
    }
}
