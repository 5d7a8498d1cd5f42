/*
 * On click, shows the loading view and opens a two-button SelectDialog that asks the refund
 * question. The left action wraps OrderHideLoading. The right action is a RefundOrderAction built
 * from the order number and a wrapped OrderDoneHandler.
 */
package app.orderdetail

import android.view.View
import app.core.createActionWhenActive
import app.core.createWhenActive
import app.room2.SelectDialog
import com.aldavia.boba.home.playwith.MyOrdersDetailActivity
import com.garlerix.model.PlayWithModel

internal class RefundConfirmClick(private val activity: MyOrdersDetailActivity, private val detail: PlayWithModel.OrderDetail) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // The loading view stays visible until one of the callbacks hides it again.
        activity.binding.loadingView.visibility = View.VISIBLE
        val orderNo = detail.orderNo
        // Neither handler is passed directly: each goes through a wrapper created with this
        // activity, one with createActionWhenActive and the other with createWhenActive.
        val resultCallback = createActionWhenActive(activity, OrderDoneHandler)
        val cancelCallback = createWhenActive(activity, OrderHideLoading)
        // The dialog is built from the context of the orderActions view.
        val dialog = SelectDialog(activity.orderActions.context, 14, false)
        dialog.leftButtonTextColor = null
        dialog.leftButtonBackground = null
        dialog.leftButtonText = "\u53d6\u6d88"
        dialog.rightButtonTextColor = null
        dialog.rightButtonBackground = null
        dialog.rightButtonText = "\u786e\u5b9a"
        dialog.content = "\u662f\u5426\u7533\u8bf7\u8ba2\u5355\u9000\u6b3e"
        // The left button runs the hide-loading callback through DelegatingInvokeAction with 0.
        // The right button starts the refund for the order number read above.
        val cancelAction = DelegatingInvokeAction(cancelCallback, 0)
        val confirmAction = RefundOrderAction(orderNo, resultCallback)
        dialog.leftAction = cancelAction
        dialog.rightAction = confirmAction
        dialog.show()
    }
}
