/*
 * Hides the detail activity's loading view and nothing else; the activity stays open and the order
 * is not reloaded.
 */
package app.orderdetail

import android.view.View
import com.aldavia.boba.home.playwith.MyOrdersDetailActivity

object OrderDetailHideHandler : Function1<MyOrdersDetailActivity, Unit> {

    override fun invoke(self: MyOrdersDetailActivity) {
        val binding = self.binding

        binding.loadingView.visibility = View.GONE
    }
}
