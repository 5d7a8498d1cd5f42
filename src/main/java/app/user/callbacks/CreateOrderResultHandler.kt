/*
 * Handles a created order for the check-order dialog: hides its loading layout and, if the dialog
 * still has an activity, opens the pay dialog with the result's total price and order number.
 */
package app.user.callbacks

import android.view.View
import android.widget.LinearLayout
import app.adapter.CheckOrderBinding
import com.aldavia.boba.user.UserCheckOrderDialog
import com.garlerix.model.PlayWithModel
import com.aldavia.boba.home.playwith.UserPayOrderDialog

/**
 * 创建陪玩订单成功回调处理器：隐藏布局，启动支付弹窗，关闭当前dialog
 */
class CreateOrderResultHandler(
    private val binding: CheckOrderBinding
) : (UserCheckOrderDialog, PlayWithModel.CreatePlayWithOrderResult) -> Unit {

    override fun invoke(dialog: UserCheckOrderDialog, result: PlayWithModel.CreatePlayWithOrderResult) {
        (binding.loadingLayout as LinearLayout).visibility = View.GONE
        dialog.activity?.let { activity ->
            if (!activity.isFinishing && !activity.isDestroyed) {
                UserPayOrderDialog.showPayDialog(
                    activity.supportFragmentManager,
                    result.totalPrice,
                    result.orderNo
                )
            }
            // Dismisses even when the activity is finishing; only the pay dialog is skipped then.
            dialog.dismiss()
        }
    }
}
