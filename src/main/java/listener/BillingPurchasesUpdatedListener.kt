package listener

import app.pay.OrderStatusChecker
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import tv.danmaku.android.log.BLog

/**
 * The billing client's purchases-updated callback (built by BillingClientFactory with its number
 * 25): each purchase that Google Play reports as bought has its order polled on the server by
 * OrderStatusChecker.
 */
class BillingPurchasesUpdatedListener(private val id: Int) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        BLog.i("tag_pay", "onPurchasesUpdated: responseCode=${billingResult.responseCode}, purchases=$purchases")
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) {
            return
        }
        for (purchase in purchases) {
            GlobalScope.launch { OrderStatusChecker(purchase).checkOrderStatus() }
        }
    }
}
