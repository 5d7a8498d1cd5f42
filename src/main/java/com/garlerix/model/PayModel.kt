/*
 * Caches the user's wallet and wraps payment service calls, passing each raw result through a
 * callback class or a cast before the caller's success handler sees it. The wallet is the only
 * shared state: handleWallet replaces it, and the recharge and consume handlers change its diamond
 * count in place. Each wallet handler then tells the main model's event listener through
 * onWalletChanged, and handleWallet does so only when the wallet actually changed. loadWallet and
 * requestOderStatus run handleWallet before their success callbacks, so callers see the wallet
 * after the update.
 */
package com.garlerix.model

class PayModel {

    data class OrderStatus(
        val isSuccess: Boolean,
        val orderTitle: String,
        val diamondsAmount: Int
    )

    data class Wallet(
        var diamondCount: Int,
        val crystalCount: Int,
        val signed: Int,
        val canDonate: Boolean,
        val canInvite: Boolean
    )

    data class PayGoodsInfo(
        val goods: List<Goods>
    )

   data class GooglePayGoodsInfo(
        val property10: String?,
        val property9: String?,
        val property8: String?,
        val property7: String?,
        val property6: String?,
        val property5: String?,
        val property4: String?,
        val property3: String?,
        val property2: String?,
        val property1: String?,
        val id: Long,
        val name: String?,
        val status: String?,
    )

   data class GoogleOrderInfo(
        val cli_order_no:String,
        val cli_price:String,
        val create_time:String,
        val expire_time:String,
        val order_no:String,
        val token:String,
   )

    data class GooglePayNotifyInfo(
        val order_no:String
    )

    data class MyUnpaidOrdersInfo(
        val order_no:String
    )


    /**
     * Outside code can only read this; handleWallet is the only place that replaces it.
     */
    var wallet: Wallet? = null
        private set

    /**
     * A status of 1 means success, so 2 gives false; the diamond amount comes from the response's
     * wallet, not the cached one.
     */
    internal val OrderStatusResponse.localized: OrderStatus
        get() {
            return OrderStatus(
                status == 1,
                cliOrderTitle,
                wallet.diamondsAmount
            )
        }

    data class RechargeResult(
        val orderNumber: String,
        val success: Boolean,
        val channelName: String,
        val amount: Int,
        val orderTitle: String,
        val diamondsInc: Int,
        val diamondsTotal: Int
    )

    /**
     * The success result is discarded, so callers only hear about failures.
     */
    fun requestOder(goodsId: String,
                    payChannelType: Int,
                    onFailure: (Any?) -> Unit) {
        Models.service.requestPayOrder(
            goodsId,
            payChannelType,
            { /* the order result is not used here */ },
            onFailure
        )
    }

    /**
     * The total overwrites the count instead of adding the increase; with no cached wallet nothing
     * changes, but listeners are still notified.
     */
    internal fun handleRechargeDiamond(diamondInc: Int,
                                       diamondsTotal: Int) {
        wallet?.diamondCount = diamondsTotal
        Models.mainModel.eventListener?.onWalletChanged()
    }

    /**
     * Subtracts in place, for example 50 diamonds minus 20 leaves 30; listeners are notified even
     * when no wallet is cached.
     */
    internal fun handleConsumeDiamond(diamondCount: Int) {
        wallet?.let {
            it.diamondCount = it.diamondCount - diamondCount
        }
        Models.mainModel.eventListener?.onWalletChanged()
    }

    /**
     * Data class equality compares all five fields, so a reload with identical values neither
     * replaces the wallet nor fires onWalletChanged.
     */
    internal fun handleWallet(wl: MyWalletBean?) {
        val w = wl?.getLocalized()

        if (w != null) {
            if (wallet != w) {
                wallet = w
                Models.mainModel.eventListener?.onWalletChanged()
            }
        }
    }

    fun createGooglePayOrder(args:Map<String,String>,onSuccess: (GoogleOrderInfo) -> Unit,onFailure: (Any?) -> Unit) {
        Models.service.createGooglePayOrder(
            args.toMutableMap(),
            { PayModelCreateGooglePayOrderCallback(onSuccess)(it as GoogleOrderResponse) },
            onFailure,
        )
    }

    fun googlePayNotify(args:Map<String,String>,onSuccess: (GooglePayNotifyInfo) -> Unit,onFailure: (Any) -> Unit) {
        Models.service.googlePayNotify(args,PayModelGooglePayNotifyCallback(onSuccess),onFailure,)
    }

    fun myUnpaidOrders(args:Map<String,String>,onSuccess: (MyUnpaidOrdersInfo) -> Unit,onFailure: (Any) -> Unit) {
        Models.service.myUnpaidOrders(args,PayModelMyUnpaidOrdersCallback(onSuccess),onFailure,)
    }

    fun loadpayGoods(onSuccess: (List<GooglePayGoodsInfo>) -> Unit,onFailure: (String) -> Unit) {
        Models.service.loadpayGoods(
            paymentType = "googlepay",
            PayModelLoadpayGoodsCallback(onSuccess),
            onFailure,
        )
    }

    fun checkOrderStatus(args:Map<String,String>,onSuccess: (Boolean) -> Unit,onFailure: (Any?) -> Unit) {
        Models.service.checkOrderStatus(
            args,
            { PayModelCheckOrderStatusCallback(onSuccess)(it as Boolean) },
            onFailure,
        )
    }

    fun loadPayGoodsNew(onSuccess: (List<PayGoodsBean>) -> Unit,onFailure: (Any) -> Unit) {
        Models.service.loadPayGoodsNew(
            paymentType = "WECHAT_APP",
            { onSuccess(it as List<PayGoodsBean>) },
            onFailure,
        )
    }

    fun queryOrder(orderNo:String,onSuccess: (String) -> Unit,onFailure: (Any) -> Unit) {
        // linkedMapOf keeps insertion order for the request parameters.
        val args = linkedMapOf(
            "orderNo" to orderNo
        )
        Models.service.queryOrder(
            args,
            onSuccess,
            onFailure,
        )
    }

    fun paymentOrder(currency:String,goodsId:String,onSuccess: (Any?) -> Unit,onFailure: (Any?) -> Unit) {
        // The currency is sent under the key "cny", followed by "goodsId".
        val args = linkedMapOf(
            "cny" to currency,
            "goodsId" to goodsId
        )
        Models.service.createWechatPayOrder(
            args,
            onSuccess,
            onFailure,
        )
    }

    fun requestOderStatus(orderNo: String,
                          onSuccess: (OrderStatus) -> Unit,
                          onFailure: (Any?) -> Unit) {
        Models.service.requestOderStatus(
            orderNo,
            {
                // The wallet update comes first so listeners already hold the new balance; a null
                // response skips onSuccess.
                handleWallet(it?.wallet)
                it?.let { onSuccess(it.localized) }
            },
            onFailure
        )
    }

    fun loadWallet(onSuccess: (Wallet) -> Unit,
                   onFailure: (Any) -> Unit) {
        Models.service.loadUserWallet({
            handleWallet(it as MyWalletBean?)
            // Returns whatever wallet is cached after handleWallet, which keeps the previous
            // wallet when the new one localizes to null.
            onSuccess(wallet!!)
        },
            onFailure)
    }

}
