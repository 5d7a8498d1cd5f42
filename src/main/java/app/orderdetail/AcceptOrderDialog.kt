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
    /**
     * Same flow as rejecting: loading shows first and cancel clears it through
     * OrderHideLoadingAlt. Confirm sends the order number with OrderFailHandler for failure.
     */
    override fun invoke(view: View) {
        activity.binding.progress.visibility = View.VISIBLE
        val orderNo = detail.orderNo
        val onFail = createActionWhenActive(activity, OrderFailHandler)
        val hideLoading = createWhenActive(activity, OrderHideLoadingAlt)
        // Ask for confirmation before accepting the order
        val dialog = SelectDialog(activity.orderActions.context, 14, false)
        dialog.leftTextColor = null
        dialog.leftBackground = null
        dialog.leftText = "\u53d6\u6d88"
        dialog.rightTextColor = null
        dialog.rightBackground = null
        dialog.rightText = "\u786e\u5b9a"
        dialog.setMessage("\u662f\u5426\u786e\u8ba4\u63a5\u5355")
        // Cancel only hides loading and leaves the order as it was.
        val cancelAction = OrderDialogCallback(hideLoading, 4)
        val confirmAction = AcceptOrderConfirm(orderNo, onFail)
        dialog.onLeftClick = cancelAction
        dialog.onRightClick = confirmAction
        dialog.show()
    }
}
