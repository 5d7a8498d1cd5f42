/*
 * Runs one purchase as a fixed sequence of BillingManager steps: create a server order, connect
 * the billing client, query product details, then launch the Google Play billing flow. Each step
 * must succeed before the next begins. On the first failure it logs, sets the connection state to
 * RetriesExhausted and returns. The function returns Unit and signals failure only through logs
 * and that connection state.
 */
package app.pay

import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.garlerix.model.Models
import com.garlerix.model.PayModel
import tv.danmaku.android.log.BLog

suspend fun requestPaymentCoroutine(
    productId: String,
    productType: String,
    activity: FragmentActivity
) {
    // When isReady() is true, the request is refused before Connecting is set, so no order is
    // created.
    if (BillingManager.isReady()) {
        BLog.w("tag_pay", "requestPayment fail: There is a payment in progress")
        BillingManager.setConnectionState(RetriesExhausted())
        return
    }

    BLog.i("tag_pay", "requestPayment start: productId=$productId")
    BillingManager.setConnectionState(Connecting)

    // 向后台请求创建订单
    val createOrderResult = BillingManager.createOrder(productId, productType)
    if (!createOrderResult.success) {
        BLog.w("tag_pay", "requestPayment fail: createOrder fail")
        BillingManager.setConnectionState(RetriesExhausted())
        return
    }

    // 连接 Google 计费接口
    val orderInfo = requireNotNull(createOrderResult.data) as PayModel.GoogleOrderInfo
    // orderInfo is extracted before connecting. requireNotNull throws if a successful result
    // carries null data, and the cast fails if the data is not a GoogleOrderInfo.
    val connectToBillingClient = BillingManager.connectBillingClient()
    if (!connectToBillingClient.success) {
        BLog.w("tag_pay", "requestPayment fail: connectToBillingClient fail")
        BillingManager.setConnectionState(RetriesExhausted())
        return
    }

    // 获取 Google 计费商品详情信息
    val queryProductDetailsResult = BillingManager.queryProductDetails(productId)
    if (!queryProductDetailsResult.success) {
        BLog.w("tag_pay", "requestPayment fail: queryProductDetails fail")
        BillingManager.setConnectionState(RetriesExhausted())
        return
    }

    // 启动 Google 计费界面。
    val productDetails = requireNotNull(queryProductDetailsResult.data) as ProductDetails
    // Launching is skipped with a failed ResultInfo if the client is not ready. The value returned
    // by launchBillingFlow is not checked, so reaching that call counts as success.
    val launchBillingFlow = if (!BillingManager.billingClient.isReady) {
        BLog.w("tag_pay", "launchBillingFlow fail: billingClient not ready")
        ResultInfo(false, null, -1, "billingClient not ready")
    } else {
        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .build()
        val orderNo = orderInfo.order_no
        val userId = Models.userModel.loggedUser?.userId ?: ""
        // 用户 ID 和订单号随购买一起传给 Google Play
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .setObfuscatedAccountId(userId)
            .setObfuscatedProfileId(orderNo)
            .build()
        BillingManager.billingClient.launchBillingFlow(activity, billingFlowParams)
        ResultInfo(true)
    }
    if (!launchBillingFlow.success) {
        BLog.w("tag_pay", "requestPayment fail: launchBillingFlow fail")
        BillingManager.setConnectionState(RetriesExhausted())
        return
    }

    // The order number is stored in pendingProductId only after a successful launch.
    BillingManager.pendingProductId = orderInfo.order_no

    BLog.i("tag_pay", "launchBillingFlow success: order=$orderInfo, productDetails=$productDetails")
}
