/*
 * Click handler that asks the activity to show its cancel dialog for this order, passing false as
 * the first argument.
 */
package app.orderdetail

import android.view.View
import com.aldavia.boba.home.playwith.MyOrdersDetailActivity
import com.garlerix.model.PlayWithModel

class OrderActionClick(
    private val activity: MyOrdersDetailActivity,
    private val detail: PlayWithModel.OrderDetail
) : (View) -> Unit {
    override fun invoke(view: View) {
        // 取消订单
        activity.showCancelDialog(false, detail)
    }
}
