/*
 * Connects, queries owned purchases, then consumes each purchase and verifies the order only when
 * the consume succeeds. A failed connection or query is logged and ends the pass early.
 */
package app.pay

import com.android.billingclient.api.Purchase
import tv.danmaku.android.log.BLog

/**
 * 处理未完成的购买
 */
internal class PendingPurchasesHandler {
    suspend fun handlePendingPurchases() {

        BLog.i("tag_pay", "handlePendingPurchases start")

        val connectionResult = BillingManager.connectBillingClient()
        if (!connectionResult.success) {
            BLog.w("tag_pay", "handlePendingPurchases fail: connectToBillingClient fail")
            return
        }

        val queryPurchasesResult = BillingManager.queryPurchases()
        if (!queryPurchasesResult.success) {
            BLog.w("tag_pay", "handlePendingPurchases fail: queryPurchases fail")
            return
        }

        // requireNotNull throws IllegalArgumentException if a successful query carries no data.
        // The cast to List<Purchase> does not check the element type.
        val purchases = requireNotNull(queryPurchasesResult.data) as List<Purchase>
        BLog.i("tag_pay", "handlePendingPurchases: purchases=$purchases")

        for (purchase in purchases) {
            val consumeResult = BillingManager.consumePurchase(purchase)
            if (consumeResult.success) {
                // A purchase whose consume fails is skipped without being verified.
                BillingManager.verifyOrder(purchase)
            }
        }
    }
}
