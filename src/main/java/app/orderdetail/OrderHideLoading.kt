/*
 * Hides the activity's loading view; RefundConfirmClick wraps it as the callback for the dialog's
 * left action.
 */
package app.orderdetail

import android.view.View
import com.aldavia.boba.home.playwith.MyOrdersDetailActivity

object OrderHideLoading : (MyOrdersDetailActivity) -> Unit {
    override fun invoke(activity: MyOrdersDetailActivity) {
        val loadingView = activity.binding.loadingView
        loadingView.visibility = View.GONE
    }
}
