/*
 * Runs the confirm button of the pay dialog's two prompts: mode 0 closes the dialog, any other
 * mode tries to pay. Payment checks the order number, then the wallet balance, then the price, so
 * a missing balance blocks payment and a short balance offers a top-up prompt instead.
 */
package app.orderdetail

import app.core.createActionListener
import app.core.createActionWhenActive
import app.room2.SelectDialog
import app.util.res.ResUtils.getAppString
import app.util.toast.CommonUtils.showCommonToast
import com.aldavia.boba.R
import com.aldavia.boba.home.playwith.UserPayOrderDialog
import com.garlerix.model.Models

class PayCancelConfirmAction(
    val dialog: UserPayOrderDialog,
    val mode: Int
) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                // The state-loss-tolerant dismiss still closes the dialog if the fragment's state
                // was already saved.
                dialog.dismissAllowingStateLoss()
            }

            else -> {
                val orderNo = dialog.orderNo
                if (orderNo == null) {
                    showCommonToast("缺失订单号，请退出当前页重试。")
                } else {
                    // Payment waits for a balance; WalletBalanceUpdater sets this field from the
                    // loaded wallet.
                    if (dialog.userDiamondBalance == null) {
                        showCommonToast("加载钱包中，请稍等...")
                    } else if (dialog.totalPrice != null && dialog.userDiamondBalance!! < dialog.totalPrice!!) {
                        val selectDialog =
                            SelectDialog(dialog.requireContext(), 14, false)
                        selectDialog.content = getAppString(R.string.string_balance_insufficient_tips)
                        selectDialog.leftButtonTextColor = null
                        selectDialog.leftButtonBackground = null
                        selectDialog.leftButtonText = getAppString(R.string.cancel)
                        selectDialog.rightButtonTextColor = null
                        selectDialog.rightButtonBackground = null
                        selectDialog.rightButtonText = getAppString(R.string.boba_sure)
                        selectDialog.rightAction = null
                        // Confirming the prompt opens the top-up page chosen by
                        // OpenPaymentPageAction.
                        selectDialog.rightAction = OpenPaymentPageAction(dialog)
                        selectDialog.show()
                    } else {
                        // OrderDetailDismissAction refreshes a hosting detail screen and dismisses
                        // the dialog; ShowPayResultMessage only toasts the message it receives.
                        Models.playWithModel.payOrder(
                            dialog.orderNo!!,
                            createActionListener(dialog, OrderDetailDismissAction),
                            createActionWhenActive(dialog, ShowPayResultMessage)
                        )
                    }

                }
            }
        }
    }
}
