/*
 * Click handler for rejecting an order, built the same way as AcceptOrderDialog. It shows the
 * progress indicator, then a confirmation dialog. The right button runs RejectOrderAction with the
 * order number and the OrderDoneHandler listener, and the left button wraps OrderHideLoading in
 * DelegatingInvokeAction.
 */
package app.orderdetail

import android.view.View
import app.core.createActionWhenActive
import app.core.createWhenActive
import app.room2.SelectDialog
import com.aldavia.boba.home.playwith.MyOrdersDetailActivity
import com.garlerix.model.PlayWithModel

class RejectOrderDialog(
    private val activity: MyOrdersDetailActivity, private val detail: PlayWithModel.OrderDetail
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.binding.progress.visibility = View.VISIBLE
        val orderNo = detail.orderNo
        val onDone = createActionWhenActive(activity, OrderDoneHandler)
        val hideLoading = createWhenActive(activity, OrderHideLoading)
        // Ask for confirmation before rejecting the order
        val dialog = SelectDialog(activity.orderActions.context, 14, false)
        dialog.leftButtonTextColor = null
        dialog.leftButtonBackground = null
        dialog.leftButtonText = "\u53d6\u6d88"
        dialog.rightButtonTextColor = null
        dialog.rightButtonBackground = null
        dialog.rightButtonText = "\u786e\u5b9a"
        dialog.content = "\u662f\u5426\u62d2\u7edd\u8ba2\u5355"
        // The cancel action here uses OrderHideLoading with 3, while AcceptOrderDialog uses
        // OrderHideLoadingAlt with 4, so edits to one dialog's cancel path do not carry over to
        // the other.
        val cancelAction = DelegatingInvokeAction(hideLoading, 3)
        val confirmAction = RejectOrderAction(orderNo, onDone)
        dialog.leftAction = cancelAction
        dialog.rightAction = confirmAction
        dialog.show()
    }
}
