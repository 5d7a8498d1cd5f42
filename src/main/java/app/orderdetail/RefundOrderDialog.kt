/*
 * Click handler that shows the progress indicator, then a two-button dialog for answering a refund
 * request. The left button runs RejectRefundAction and the right one AgreeRefundAction, each with
 * the order number.
 */
package app.orderdetail

import android.view.View
import app.core.createWhenActiveCallback
import app.room2.SelectDialog
import com.aldavia.boba.home.playwith.MyOrdersDetailActivity
import com.garlerix.model.PlayWithModel

class RefundOrderDialog(
    private val activity: MyOrdersDetailActivity, private val detail: PlayWithModel.OrderDetail
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.binding.progress.visibility = View.VISIBLE
        val orderNo = detail.orderNo
        // This one callback is handed to both actions, so OrderResultHandler serves either choice.
        val onResult = createWhenActiveCallback(activity, OrderResultHandler)
        // Let the user agree to or reject the refund request
        val dialog = SelectDialog(activity, 14, false)
        dialog.content = (
            "\u662f\u5426\u540c\u610f\u8ba2\u5355\u9000\u6b3e\n\u540c\u610f\u540e\u652f\u4ed8\u91d1\u989d\u5c06\u9000\u8fd8\u4e0b\u5355\u8d26\u6237"
        )
        dialog.leftButtonTextColor = null
        dialog.leftButtonBackground = null
        dialog.leftButtonText = "\u62d2\u7edd"
        dialog.rightButtonTextColor = null
        dialog.rightButtonBackground = null
        dialog.rightButtonText = "\u540c\u610f"
        val rejectAction = RejectRefundAction(orderNo, onResult)
        val agreeAction = AgreeRefundAction(orderNo, onResult)
        dialog.leftAction = rejectAction
        dialog.rightAction = agreeAction
        dialog.show()
    }
}
