/*
 * Only hides the detail activity's loading view; it neither finishes the activity nor reloads the
 * order.
 */
package app.orderdetail

import android.view.View
import com.aldavia.boba.home.playwith.MyOrdersDetailActivity

object OrderDetailCloseHandler : Function1<MyOrdersDetailActivity, Unit> {

    override fun invoke(self: MyOrdersDetailActivity) {
        val binding = self.binding
        binding.loadingView.visibility = View.GONE
    }
}
