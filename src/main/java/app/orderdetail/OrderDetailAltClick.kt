/*
 * Click listener that opens the activity's complete dialog for the order captured when the
 * listener was created; the clicked view is not used.
 */
package app.orderdetail

import android.view.View
import com.aldavia.boba.home.playwith.MyOrdersDetailActivity
import com.garlerix.model.PlayWithModel

internal class OrderDetailAltClick(
    private val activity: MyOrdersDetailActivity,
    private val orderDetail: PlayWithModel.OrderDetail
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        activity.showCompleteDialog(orderDetail)
    }
}
