/*
 * Click listener that opens the pay dialog with the total price and order number of the order
 * captured at construction, so it uses those stored values rather than reading them at click time.
 */
package app.orderdetail

import android.view.View
import com.aldavia.boba.home.playwith.MyOrdersDetailActivity
import com.aldavia.boba.home.playwith.UserPayOrderDialog
import com.garlerix.model.PlayWithModel

internal class PayDialogClick(private val activity: MyOrdersDetailActivity, private val orderDetail: PlayWithModel.OrderDetail) : Function1<View, Unit> {
    override fun invoke(view: View) {
        UserPayOrderDialog.showPayDialog(activity.supportFragmentManager, orderDetail.totalPrice, orderDetail.orderNo)
    }
}
