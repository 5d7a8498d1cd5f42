/*
 * Click handler that shows the progress indicator, then a two-button confirmation dialog for
 * accepting an order: the right button hands the order number and a failure listener to
 * UndertakeOrderAction, and the left button wraps a hide-loading action in DelegatingInvokeAction.
 */
package app.orderdetail

import android.view.View
import app.core.createActionWhenActive
import app.core.createWhenActive
import app.room2.SelectDialog
import com.aldavia.boba.home.playwith.MyOrdersDetailActivity
import com.garlerix.model.PlayWithModel

class AcceptOrderDialog(
    private val activity: MyOrdersDetailActivity, private val detail: PlayWithModel.OrderDetail
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.binding.progress.visibility = View.VISIBLE
        val orderNo = detail.orderNo
        // Both listeners are bound to the activity here, before the dialog is built, and the
        // button actions created below keep them until a button is pressed.
        val onFail = createActionWhenActive(activity, OrderFailHandler)
        val hideLoading = createWhenActive(activity, OrderHideLoadingAlt)
        // Ask for confirmation before accepting the order
        val dialog = SelectDialog(activity.orderActions.context, 14, false)
        dialog.leftButtonTextColor = null
        dialog.leftButtonBackground = null
        dialog.leftButtonText = "\u53d6\u6d88"
        dialog.rightButtonTextColor = null
        dialog.rightButtonBackground = null
        dialog.rightButtonText = "\u786e\u5b9a"
        dialog.content = "\u662f\u5426\u786e\u8ba4\u63a5\u5355"
        val cancelAction = DelegatingInvokeAction(hideLoading, 4)
        val confirmAction = UndertakeOrderAction(orderNo, onFail)
        dialog.leftAction = cancelAction
        dialog.rightAction = confirmAction
        dialog.show()
    }
}
