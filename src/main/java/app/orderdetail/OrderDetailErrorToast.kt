/*
 * Ends the detail screen's loading state by hiding its loading view, then shows the given message
 * as a toast.
 */
package app.orderdetail

import android.view.View
import app.util.toast.CommonUtils.showCommonToast
import com.aldavia.boba.home.playwith.MyOrdersDetailActivity

object OrderDetailErrorToast : Function2<MyOrdersDetailActivity, String, Unit> {

    override fun invoke(self: MyOrdersDetailActivity, message: String) {

        val binding = self.binding
        binding.loadingView.visibility = View.GONE
        showCommonToast(message)
    }
}
