/*
 * Handles two user actions on the payment list. Mode 0 is a tap on a diamond row: it makes that
 * goods the pending purchase and marks only that row selected in fragment.payItems. Any other mode
 * starts the purchase: it shows a loading dialog and launches requestPaymentCoroutine on the main
 * dispatcher with the pending product and order ids. RefundCheckAction creates this mode as its
 * success callback.
 */
package app.payment.ui

import scope.AppScope
import app.pay.requestPaymentCoroutine
import ui.scroll.PayloadResult
import app.util.recycler.setData
import com.aldavia.boba.home.mine.payment.PaymentFragment
import diamond.DiamondViewData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PaymentSelectionAction(
    private val fragment: PaymentFragment,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val vd = p1 as DiamondViewData
                val goods = vd.goods
                fragment.pendingProductId = goods.productId
                fragment.pendingOrderId = goods.goodId
                fragment.pendingToken = goods.goodPrice
                val payload = mutableListOf<PayloadResult>()
                // Only the tapped goods stays selected; refresh when any selection changed
                fragment.payItems.forEachIndexed { i, item ->
                    if (item is DiamondViewData) {
                        // Rows are matched by goodId, so rows that share a goodId are all selected
                        // together.
                        val selected = item.goods.goodId == goods.goodId
                        if (item.isSelected != selected) {
                            item.isSelected = selected
                            // Each payload entry records the new state and the row index. For
                            // example, moving the selection from row 2 to row 3 adds (false, 2)
                            // and (true, 3). The payload only decides whether to refresh; the
                            // whole list is then passed to setData.
                            payload.add(PayloadResult(selected, i))
                        }
                    }
                }
                if (payload.isNotEmpty()) {
                    fragment.binding.paymentRv.setData(fragment.payItems)
                }
            }
            else -> {
                // The dialog is created on the first purchase and reused afterwards.
                if (fragment.loadingDialog == null) {
                    fragment.loadingDialog = LoadingDialog(fragment.requireContext())
                }
                fragment.loadingDialog?.show()
                val activity = fragment.requireActivity()
                // Missing ids become empty strings here instead of stopping the purchase.
                // RefundCheckAction rejects empty ids before this mode runs.
                val productId = fragment.pendingProductId ?: ""
                val orderId = fragment.pendingOrderId ?: ""
                AppScope.launch(Dispatchers.Main) { requestPaymentCoroutine(productId, orderId, activity) }
            }
        }
    }
}
