/*
 * Click listener holding an activity and an order detail fixed at construction; any click opens
 * the complete dialog for that stored order.
 */
package app.orderdetail

import android.view.View
import com.aldavia.boba.home.playwith.MyOrdersDetailActivity
import com.garlerix.model.PlayWithModel

internal class OrderDetailClick(
    private val activity: MyOrdersDetailActivity,
    private val orderDetail: PlayWithModel.OrderDetail
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        activity.showCompleteDialog(orderDetail)
    }
}
