package app.pay

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.delay
import tv.danmaku.android.log.BLog

internal class OrderStatusChecker(
        private val purchase: Purchase,
) {
    /**
     * 轮询订单状态, 直到成功或 retryCount 达到 20
     */
    suspend fun checkOrderStatus() {
        var result: ResultInfo? = null
        var retryCount = 1

        var code: Int? = null
        var message: String? = null

        val json = org.json.JSONObject(purchase.originalJson)

        val accountString = json.optString("obfuscatedAccountId")
        val profileString = json.optString("obfuscatedProfileId")

        val accountIdentifiers = if (accountString != null || profileString != null) {
            // orderId is the purchase's obfuscated profile id; with no identifiers it is empty.
            purchase.accountIdentifiers
        } else null

        val orderId = accountIdentifiers?.obfuscatedProfileId ?: ""

        // The loop goes on while result is null or is not both successful and true. retryCount
        // runs from 1 to 19, so once every attempt is spent it stands at 20.
        while (retryCount < 20 && (result?.let { !it.success || it.data != true } != false)) {
            if (retryCount > 1) {
                // The first attempt does not wait. After that the wait grows by 400 ms per try:
                // retryCount 2 waits 1800 ms, 3 waits 2200 ms and 5 waits 3000 ms. From 6 onward
                // the wait stays at 3000 ms.
                delay(
                    if (retryCount > 5) {
                        3000
                    } else {
                        1000 + retryCount * 400L
                    }
                )
            }

            result = try {
                BillingManager.checkOrderStatus(orderId)
            } catch (e: Exception) {
                BLog.e("tag_pay", "checkOrderStatus err ", e)
                null
            }

            code = result?.errorCode
            message = result?.errorMessage

            BLog.i("tag_pay", "checkOrderStatus: code=$code, message=$message, retryCount=$retryCount data=${result?.data as Boolean?}")

            retryCount++
        }


        if (result?.let { it.success && it.data == true } != true) {
            BLog.w("tag_pay", "checkOrderStatus fail: purchase=$purchase, code=$code, message=$message")

            // THIRD marks that the server kept answering successfully without confirming the
            // order. A null result or an error result sets PaymentError instead.
            if (result?.success == true && retryCount == 20) {
                BillingManager.setConnectionState(SentinelToken.THIRD)
            } else {
                BillingManager.setConnectionState(PaymentError())
            }

            return
        }

        BLog.i("tag_pay", "checkOrderStatus success: purchase=$purchase")

        // FIFTH is set only when the client is ready and this id equals
        // BillingManager.pendingProductId.
        if (BillingManager.isReady() && orderId == BillingManager.pendingProductId) {
            BillingManager.setConnectionState(SentinelToken.FIFTH)
        }
    }
}
