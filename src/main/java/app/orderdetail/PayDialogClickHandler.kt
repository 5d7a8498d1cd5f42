/*
 * Handles the pay dialog's clicks by mode: 0 asks whether to give up this payment, 1 asks to
 * confirm it, and any other mode opens the user service agreement. Both prompts give their right
 * button to PayCancelConfirmAction with the matching mode, which does the actual dismiss or
 * payment.
 */
package app.orderdetail

import android.view.View
import app.core.AppNavigator
import app.room2.SelectDialog
import app.util.toast.CommonUtils.showCommonToast
import com.aldavia.boba.home.playwith.UserPayOrderDialog
import com.garlerix.model.Persistent

class PayDialogClickHandler(
    val dialog: UserPayOrderDialog,
    val mode: Int
) : Function1<View, Unit> {
    override fun invoke(self: View) {
        when (mode) {
            0 -> {
                val selectDialog =
                    SelectDialog(dialog.requireContext(), 14, false)
                selectDialog.content = "是否放弃本次支付？"
                selectDialog.leftButtonTextColor = null
                selectDialog.leftButtonBackground = null
                selectDialog.leftButtonText = "取消"
                selectDialog.rightButtonTextColor = null
                selectDialog.rightButtonBackground = null
                selectDialog.rightButtonText = "确认放弃"
                selectDialog.rightAction = null
                // Mode 0 of PayCancelConfirmAction only dismisses the pay dialog.
                selectDialog.rightAction = PayCancelConfirmAction(dialog, 0)
                selectDialog.show()
            }

            1 -> {
                // While isFirstLoad is false, payment is blocked with a toast asking the user to
                // read the user agreement first; this flag gates the confirm prompt.
                if (!dialog.isFirstLoad) {
                    showCommonToast("请先阅读用户协议")
                } else {
                    val selectDialog =
                        SelectDialog(dialog.requireContext(), 14, false)
                    selectDialog.content = "是否确认本次支付？"
                    selectDialog.leftButtonTextColor = null
                    selectDialog.leftButtonBackground = null
                    selectDialog.leftButtonText = "取消"
                    selectDialog.rightButtonTextColor = null
                    selectDialog.rightButtonBackground = null
                    selectDialog.rightButtonText = "确定"
                    selectDialog.rightAction = null
                    selectDialog.rightAction = PayCancelConfirmAction(dialog, 1)
                    selectDialog.show()
                }
            }

            else -> {
                // The URL is the environment host value with agreement.html appended directly, so
                // a host value ending in a slash gives host/agreement.html and no separator is
                // inserted otherwise.
                AppNavigator.openAgreement(
                    dialog.requireContext(),
                    "用户服务协议",
                    "${Persistent.envHostValue}agreement.html"
                )
            }
        }
    }
}
