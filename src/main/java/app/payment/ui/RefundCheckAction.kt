/*
 * Checks that a user is logged in and that a goods is fully selected, and shows a toast if either
 * check fails. It then asks the user model to check refund status, passing the purchase action as
 * the success callback and an error toast as the failure callback.
 */
package app.payment.ui

import app.util.toast.showCommonToast
import com.aldavia.boba.home.mine.payment.PaymentFragment
import com.garlerix.model.Models

class RefundCheckAction(
    private val fragment: PaymentFragment
) : () -> Unit {

    override fun invoke() {
        Models.userModel.loggedUser ?: return showCommonToast("userid empt")
        val productId = fragment.pendingProductId
        // Product id, order id and token must each be non-null and non-empty. All three failures
        // show the same message.
        if (productId.isNullOrEmpty()) return showCommonToast("goods err")
        val orderId = fragment.pendingOrderId
        if (orderId.isNullOrEmpty()) return showCommonToast("goods err")
        val token = fragment.pendingToken
        if (token.isNullOrEmpty()) return showCommonToast("goods err")
        Models.userModel.checkRefundUser(
            PaymentSelectionAction(fragment, 1),
            ResultHandler.SHOW_ERROR_TOAST
        )
    }
}
