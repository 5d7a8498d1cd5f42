/*
 * Click listener that opens the activity's cancel dialog for the captured order, always passing
 * true as the first argument.
 */
package app.orderdetail

import android.view.View
import com.aldavia.boba.home.playwith.MyOrdersDetailActivity
import com.garlerix.model.PlayWithModel

internal class OrderRefreshClick(private val activity: MyOrdersDetailActivity, private val orderDetail: PlayWithModel.OrderDetail) : Function1<View, Unit> {
    override fun invoke(view: View) {
        activity.showCancelDialog(true, orderDetail)
    }
}
