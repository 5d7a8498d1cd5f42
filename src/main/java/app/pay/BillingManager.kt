/*
 * Wraps Google Play Billing and the app's payment backend in suspend functions that return a
 * ResultInfo instead of throwing for ordinary failures. Callback-based calls on one lazily created
 * BillingClient and on Models.payModel are bridged with suspendCancellableCoroutine and resumed by
 * listener objects. connectBillingClient has to succeed first, because queryProductDetails,
 * queryPurchases and consumePurchase return errorCode -1 at once when the client is not ready.
 * createOrder, checkOrderStatus and verifyOrder call only the backend. Consume and product queries
 * make up to three attempts one second apart, and backend verification makes up to five.
 */
package app.pay

import app.config.AppContext
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.garlerix.model.Models
import com.garlerix.model.PayModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import state.StateHolder
import tv.danmaku.android.log.BLog
import java.util.UUID
import kotlin.coroutines.resume

object BillingManager {

    /**
     * lazy() with its default synchronized mode builds the client once, using BillingClientFactory
     * as the initializer, so every method here shares the same BillingClient instance.
     */
    private val billingClientLazy = lazy(BillingClientFactory)
    /**
     * Holds only what callers pass to setConnectionState; no method in this object updates it from
     * the client's own state.
     */
    val connectionState = StateHolder<PaymentResult>()

    /**
     * No method in this object reads or writes this value, so its meaning belongs to the callers.
     */
    var pendingProductId: String = ""

    val billingClient: BillingClient
        get() = billingClientLazy.value

    fun isReady() = connectionState.value == Connecting

    fun setConnectionState(state: PaymentResult) {
        connectionState.value = state
    }


    /**
     * @return 后台返回的订单状态
     */
    suspend fun checkOrderStatus(orderNo: String): ResultInfo =
        suspendCancellableCoroutine<Any?> { cont ->
            Models.payModel.checkOrderStatus(linkedMapOf("orderNo" to orderNo),
                {
                    // Both backend callbacks resume the same continuation, each passing its own
                    // int to ResumeCallback; the resumed value must be a ResultInfo, or the cast
                    // below throws ClassCastException.
                    ResumeCallback(cont, 0)(it)
                }, {
                    ResumeCallback(cont, 1)(it)
                })
        } as ResultInfo


    /**
     * @return ResultInfo<Int?> success：已连接或连接成功
     */
    suspend fun connectBillingClient(): ResultInfo {
        // Decides between reusing the current connection and calling startConnection; for example,
        // connectionState 0 sets it true, while 2 leaves it false and the method returns success
        // without connecting.
        var needConnect = false
        val client = billingClient
        val connectionState = client.connectionState
        BLog.i("tag_pay", "connectToBillingClient start: connectionState=$connectionState")
        // 1 = 正在连接：等待后仍未就绪则断开重连
        if (connectionState == 1) {
            // Gives an in-progress connection one second to finish. If it is still not ready, it
            // is ended and another second passes, so this branch waits about two seconds before
            // reconnecting.
            delay(1 * 1000L)
            if (!billingClient.isReady) {
                billingClient.endConnection()
                delay(1 * 1000L)
                needConnect = true
            }
        } else {
            // 2 = 已连接
            needConnect = connectionState != 2
        }

        return if (needConnect) {
            suspendCancellableCoroutine<Any?> { cont ->
                BLog.i("tag_pay", "startConnection start")
                // The listener resumes cont when setup ends, and its value is cast to ResultInfo,
                // so the caller gets whatever result the listener builds.
                billingClient.startConnection(BillingResponseListener(cont))
            } as ResultInfo
        } else {
            BLog.i("tag_pay", "connectToBillingClient cancel: already connected")
            ResultInfo(success = true)
        }
    }


    /**
     * @return ResultInfo<String?> error：异常 data：purchaseToken
     */
    suspend fun consumePurchase(purchase: Purchase): ResultInfo {
        BLog.i("tag_pay", "consumePurchase start: purchase=$purchase")
        // Precondition shared with queryProductDetails and queryPurchases: no billing call is made
        // when the client is not ready.
        if (!billingClient.isReady) {
            val error = "billingClient not ready"
            BLog.w("tag_pay", "consumePurchase fail: $error")
            return ResultInfo(success = false, errorCode = -1, errorMessage = error)
        }
        // A null token throws IllegalArgumentException instead of producing a failed ResultInfo,
        // so callers must be ready for an exception here.
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set"))
            .build()
        // Each call issues a fresh consumeAsync with the same params. The listener's value is cast
        // to a Pair of BillingResult and token string.
        suspend fun sendConsume(): Pair<BillingResult, String> = suspendCancellableCoroutine<Any?> { cont ->
            billingClient.consumeAsync(consumeParams, BillingResponseListener(cont))
        } as Pair<BillingResult, String>
        var result: Pair<BillingResult, String> = sendConsume()
        var responseCode: Int? = result.first.responseCode
        var debugMessage: String? = result.first.debugMessage
        BLog.i("tag_pay", "consumePurchase: responseCode=$responseCode, debugMessage=$debugMessage, retryCount=${1}")
        // Attempts 2 and 3 run only while responseCode is nonzero, one second apart. For example,
        // codes 6, 6, 0 succeed on the third try, while three nonzero codes return the last code
        // and debugMessage.
        for (retryCount in 2..3) {
            if (responseCode == 0) {
                break
            }
            delay(1 * 1000L)
            result = sendConsume()
            responseCode = result.first.responseCode
            debugMessage = result.first.debugMessage
            BLog.i("tag_pay", "consumePurchase: responseCode=$responseCode, debugMessage=$debugMessage, retryCount=$retryCount")
        }
        return if (responseCode == 0) {
            // The returned token comes from the listener's pair, not from the purchase object.
            val purchaseToken = result.second
            BLog.i("tag_pay", "consumePurchase success: purchase=$purchase, purchaseToken=$purchaseToken")
            ResultInfo(success = true, data = purchaseToken)
        } else {
            BLog.w("tag_pay", "consumePurchase fail: responseCode=$responseCode, debugMessage=$debugMessage")
            ResultInfo(success = false, errorCode = responseCode, errorMessage = debugMessage)
        }
    }


    /**
     * @return ResultInfo<GoogleOrderInfo?> error：错误描述 data：GoogleOrderInfo
     */
    suspend fun createOrder(productId: String, goodsId: String): ResultInfo {
        BLog.i("tag_pay", "createOrder start: productId=$productId")
        // Stays null if the call throws. The catch only logs, so the failure branch then reports a
        // null errorCode and "create order fail".
        var realResult: ResultInfo? = null
        try {
            // cliBuyerId falls back to an empty string when no user is logged in, and cpOrderNo is
            // a new random UUID on every call, so two calls never share it.
            val requestParams = linkedMapOf(
                "cliBuyerId" to (Models.userModel.loggedUser?.userId ?: ""),
                "payChannel" to "GOOGLE_PAY",
                "cpOrderNo" to UUID.randomUUID().toString(),
                "productId" to productId,
                "goodsId" to goodsId,
                "bundleId" to (AppContext.applicationId),
            )
            realResult = suspendCancellableCoroutine<Any?> { cont ->
                Models.payModel.createGooglePayOrder(requestParams,
                    {
                        // Success goes through OrderInfoCallback, and failure through
                        // ResumeCallback, on the same continuation.
                        OrderInfoCallback(cont)(it)
                    }, {
                        ResumeCallback(cont, 2)(it)
                    })
            } as ResultInfo
        } catch (e: Exception) {
            BLog.e("tag_pay", "createOrder err", e)
        }

        val data = realResult?.data
        // Both the success flag and non-null data are required. A backend success with null data
        // is turned into a failure.
        return if ((realResult?.success ?: false) && data != null) {
            BLog.i("tag_pay", "createOrder success: order=$data")
            ResultInfo(success = true, data = data)
        } else {
            val errorCode = realResult?.errorCode
            val errorMessage = realResult?.errorMessage
            BLog.w("tag_pay", "createOrder fail: code=$errorCode, message=$errorMessage")
            ResultInfo(success = false, errorCode = errorCode, errorMessage = errorMessage ?: "create order fail")
        }
    }


    /**
     * @return ResultInfo<ProductDetails?> error：异常 data：ProductDetails
     */
    suspend fun queryProductDetails(productId: String): ResultInfo {
        BLog.i("tag_pay", "queryProductDetails start: productId=$productId")
        // Returns errorCode -1 without querying when the client is not ready.
        if (!billingClient.isReady) {
            val error = "billingClient not ready"
            BLog.w("tag_pay", "queryProductDetails fail: $error")
            return ResultInfo(success = false, errorCode = -1, errorMessage = error)
        }
        // Requests exactly one product of type "inapp", so at most the first returned entry is
        // used below.
        val productParams = QueryProductDetailsParams.newBuilder().setProductList(
            listOf(
                QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType("inapp")
                    .build()
            )
        ).build()

        // This local helper shadows the enclosing function's name. The lambda resumes cont
        // directly with the result and details pair.
        suspend fun queryProductDetails(): Pair<BillingResult, QueryProductDetailsResult> = suspendCancellableCoroutine { cont ->
            billingClient.queryProductDetailsAsync(
                productParams,
                { r, d -> cont.resume(Pair(r, d)) }
            )
        }

        var result: Pair<BillingResult, QueryProductDetailsResult> = queryProductDetails()
        var responseCode: Int? = result.first.responseCode
        var debugMessage: String? = result.first.debugMessage
        var productDetailsList: QueryProductDetailsResult = result.second
        BLog.i("tag_pay", "queryProductDetails: responseCode=$responseCode, debugMessage=$debugMessage, retryCount=${1}, unfetched=${productDetailsList.unfetchedProductList}")
        // Same retry pattern as consumePurchase: up to two more tries, one second apart, stopping
        // at the first zero code.
        for (retryCount in 2..3) {
            if (responseCode == 0) {
                break
            }
            delay(1 * 1000L)
            result = queryProductDetails()
            responseCode = result.first.responseCode
            debugMessage = result.first.debugMessage
            productDetailsList = result.second
            BLog.i("tag_pay", "queryProductDetails: responseCode=$responseCode, debugMessage=$debugMessage, retryCount=$retryCount, unfetched=${productDetailsList.unfetchedProductList}")
        }
        return if (responseCode == 0) {
            var productDetails: ProductDetails? = null
            val list: List<ProductDetails>? = productDetailsList.productDetailsList
            if (list != null) {
                productDetails = list.firstOrNull()
            }
            // A zero response code with an empty or null list still fails, with errorCode -1, and
            // the log includes unfetchedProductList.
            if (productDetails == null) {
                BLog.w("tag_pay", "queryProductDetails fail: productDetailsList is empty, unfetched=${productDetailsList.unfetchedProductList}")
                ResultInfo(success = false, errorCode = -1, errorMessage = "productDetailsList is empty")
            } else {
                BLog.i("tag_pay", "queryProductDetails success: productId=$productId, productDetails=$productDetails")
                ResultInfo(success = true, data = productDetails)
            }
        } else {
            BLog.w("tag_pay", "queryProductDetails fail: responseCode=$responseCode, debugMessage=$debugMessage")
            ResultInfo(success = false, errorCode = responseCode, errorMessage = debugMessage)
        }
    }


    /**
     * @return ResultInfo<List<Purchase>?> error：异常 data：List<Purchase>
     */
    suspend fun queryPurchases(): ResultInfo {
        BLog.i("tag_pay", "queryPurchases start")
        if (!billingClient.isReady) {
            val error = "billingClient not ready"
            BLog.w("tag_pay", "queryPurchases fail: $error")
            return ResultInfo(success = false, errorCode = -1, errorMessage = error)
        }

        // A single query with no retries, unlike consume and product-details queries.
        var result: Pair<BillingResult, MutableList<Purchase>> = suspendCancellableCoroutine { cont ->
                billingClient
                    .queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder()
                            .setProductType("inapp")
                            .build()
                    ) { billingResult: BillingResult, p1: MutableList<Purchase> -> cont.resume(Pair(billingResult, p1)) }
            }
        var responseCode: Int? = result.first.responseCode
        var debugMessage: String? = result.first.debugMessage
        if (responseCode == 0) {
            val purchasesList: MutableList<Purchase> = result.second
            val list = mutableListOf<Purchase>()
            // purchaseState is read from the raw JSON, and a missing field defaults to 1, so that
            // purchase is kept. For example, states 1 and 4 leave only the first purchase in the
            // list.
            for (p in purchasesList) {
                // purchaseState 4 表示待处理的购买
                if (JSONObject(p.originalJson).optInt("purchaseState", 1) != 4) {
                    list.add(p)
                }
            }
            BLog.i("tag_pay", "queryPurchases success: purchasesList=$list")
            return ResultInfo(success = true, data = list)
        } else {
            BLog.w("tag_pay", "queryPurchases fail: responseCode=$responseCode, debugMessage=$debugMessage")
            return ResultInfo(success = false, errorCode = responseCode, errorMessage = debugMessage)
        }
    }


    /**
     * @return ResultInfo<GooglePayNotifyData?> error：异常 data：GooglePayNotifyData
     */
    suspend fun verifyOrder(purchase: Purchase): ResultInfo {
        val purchaseToken = purchase.purchaseToken
        // A blank token fails with -100 before any backend call.
        if (purchaseToken.isBlank()) {
            return ResultInfo(success = false, errorCode = -100, errorMessage = "purchaseToken is blank")
        }
        var orderNo = ""
        val jsonObject = JSONObject(purchase.originalJson)
        val accountId = jsonObject.optString("obfuscatedAccountId")
        val profileId = jsonObject.optString("obfuscatedProfileId")
        if (accountId != null || profileId != null) {
            orderNo = profileId ?: ""
        }
        val params = HashMap<String, String>()
        params["purchaseToken"] = purchase.purchaseToken
        params["orderNo"] = orderNo
        params["packageName"] = jsonObject.optString("packageName")
        // Only the first product id is sent, and the key is left out when the purchase lists none.
        if (purchase.products.isNotEmpty()) {
            params["productId"] = purchase.products[0]
        }
        for (retryTime in 0 until 5) {
            BLog.i("tag_pay", "verifyOrder retryTime=$retryTime")
            // Attempts 0 and 1 run back to back, and attempts 2 to 4 each wait one second first,
            // so five failures add about three seconds of delay.
            if (retryTime > 1) {
                delay(1 * 1000L)
            }
            val res = suspendCancellableCoroutine<Any?> { cont ->
                Models.payModel.googlePayNotify(params, OrderVerifiedCallback(cont), ResumeCallback(cont, 3))
            } as ResultInfo
            // The first successful backend ResultInfo is returned unchanged.
            if (res.success) {
                return res
            }
        }
        // Details of the individual failed attempts are not kept. Callers see only -101 after five
        // failures.
        return ResultInfo(success = false, errorCode = -101, errorMessage = "retry max")
    }
}
