package standin.server

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Stand-in endpoints for the wallet and play-with orders (jobs 10 and 11): the user's wallet (signed
 * while the user is a broadcaster signed to a family), recharge goods, Google Play orders (made
 * unpaid; no purchase is ever verified here, as the host has no Play Store, so a recharge never adds
 * diamonds), and play-with orders through their states:
 * created unpaid, paid from the buyer's diamonds (refused above the balance), accepted or rejected
 * by the player, refund asked, agreed or refused, finished (the player earns the price as crystals),
 * cancelled (a paid order is refunded). All on the [Store]'s wallet state; nothing is made up in
 * advance.
 */
object WalletEndpoints : StandInServer.Endpoints {

    /** Order statuses as the app reads them (BeanConvertion: 0..7). */
    const val NONE_PAY = 0
    const val NONE_AGREE = 1
    const val RUNNING = 2
    const val REFUND_ASKED = 3
    const val FINISH = 4
    const val AGREE_REFUND = 5
    const val CANCEL_NONE_PAY = 6
    const val CANCEL_FINISH_PAY = 7

    class Order(val orderNo: String, val userId: String, val targetId: String, val gameId: Int, val num: Int, val price: Int) {
        var status = NONE_PAY
        val createTime: String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
        var payTime: String? = null
        var readByTarget = false
        val totalPrice get() = price * num
    }

    /** A recharge order made for Google Play; paid stays false here. */
    class RechargeOrder(val orderNo: String, val userId: String, val goodsId: String, val productId: String) {
        var paid = false
    }

    /** What the wallet endpoints hold, one per [Store]. */
    class State {
        /** userId to diamonds and to crystals (income). */
        val diamonds = HashMap<String, Int>()
        val crystals = HashMap<String, Int>()
        /** Recharge goods (rest/payment/get_goods), each as the app's PayGoodsBean; empty until added. */
        val goods = ArrayList<Map<String, Any?>>()
        /** "targetId:gameId" to the player's price per unit, set when a skill is priced. */
        val skillPrices = HashMap<String, Int>()
        val orders = LinkedHashMap<String, Order>()
        val rechargeOrders = LinkedHashMap<String, RechargeOrder>()
        private var nextId = 1
        fun nextNo(prefix: String) = prefix + System.currentTimeMillis() + (nextId++)
    }

    override fun register(server: StandInServer) {
        server.on("rest/user/myWallet") { call ->
            val user = call.requireUser()
            val w = call.store.wallet
            mapOf(
                "userId" to user.userId, "diamondsAmount" to (w.diamonds[user.userId] ?: 0), "signed" to if (call.store.family.isSigned(user.userId)) 1 else 0,
                "crystalAmount" to (w.crystals[user.userId] ?: 0), "giveAway" to 1, "lovenum" to 0, "invitation" to 1,
            )
        }
        server.on("rest/payment/get_goods") { call -> call.store.wallet.goods }
        server.on("rest/payment/order", ::createRechargeOrder)
        // No refund is ever recorded here, so no user is held back from paying.
        server.on("rest/payment/checkRefundUser") { call -> call.requireUser(); null }
        server.on("rest/payment/checkIsPayOrder") { call ->
            call.store.wallet.rechargeOrders[call.require("orderNo")]?.paid ?: throw StandInServer.Failure(100030, "no such order")
        }
        // Only Google Play could confirm a purchase token; the host has none, so none is accepted.
        server.on("rest/payment/googlePay/notify2") { call ->
            call.require("purchaseToken")
            throw StandInServer.Failure(100031, "purchase not verified")
        }
        server.on("rest/playmate/order/create", ::createOrder)
        server.on("rest/playmate/order/pay", ::payOrder)
        server.on("rest/playmate/order/updateStatus", ::updateStatus)
        server.on("rest/playmate/order/detail") { call ->
            val user = call.requireUser()
            val order = orderOf(call, user.userId)
            if (order.targetId == user.userId) order.readByTarget = true
            detail(call.store, order, user.userId)
        }
        server.on("rest/playmate/order/list") { call ->
            val user = call.requireUser()
            val client = (call.int("type") ?: 0) == 0
            val mine = call.store.wallet.orders.values.reversed()
                .filter { if (client) it.userId == user.userId else it.targetId == user.userId }
            val size = (call.int("size") ?: 20).coerceAtLeast(1)
            val current = (call.int("current") ?: 1).coerceAtLeast(1)
            val records = mine.drop((current - 1) * size).take(size).map { o ->
                detail(call.store, o, user.userId) + ("readState" to if (client || o.readByTarget) 1 else 0)
            }
            mapOf("current" to current, "total" to mine.size, "pages" to (mine.size + size - 1) / size, "size" to size, "records" to records)
        }
    }

    private fun createRechargeOrder(call: StandInServer.Call): Any? {
        val user = call.requireUser()
        val w = call.store.wallet
        val goodsId = call.require("goodsId")
        val goods = w.goods.firstOrNull { it["id"].toString().removeSuffix(".0") == goodsId }
            ?: throw StandInServer.Failure(100032, "no such goods")
        val order = RechargeOrder(w.nextNo("R"), user.userId, goodsId, call.str("productId") ?: "")
        w.rechargeOrders[order.orderNo] = order
        val now = System.currentTimeMillis()
        return mapOf(
            "cli_order_no" to (call.str("cpOrderNo") ?: ""), "cli_price" to (goods["property1"] ?: ""),
            "create_time" to now.toString(), "expire_time" to (now + 30 * 60_000).toString(),
            "order_no" to order.orderNo, "token" to "",
        )
    }

    private fun createOrder(call: StandInServer.Call): Any? {
        val user = call.requireUser()
        val w = call.store.wallet
        val targetId = call.require("targetId")
        val gameId = call.int("gameId") ?: throw StandInServer.Failure(100, "missing gameId")
        val num = call.int("num") ?: 0
        if (num <= 0) throw StandInServer.Failure(100033, "bad number")
        if (targetId == user.userId) throw StandInServer.Failure(100034, "cannot order yourself")
        val price = w.skillPrices["$targetId:$gameId"] ?: throw StandInServer.Failure(100035, "no such skill")
        val order = Order(w.nextNo("P"), user.userId, targetId, gameId, num, price)
        w.orders[order.orderNo] = order
        return mapOf("balance" to (w.diamonds[user.userId] ?: 0), "orderNo" to order.orderNo, "payPrice" to order.totalPrice, "totalPrice" to order.totalPrice)
    }

    private fun payOrder(call: StandInServer.Call): Any? {
        val user = call.requireUser()
        val w = call.store.wallet
        val order = orderOf(call, user.userId)
        if (order.userId != user.userId || order.status != NONE_PAY) throw StandInServer.Failure(100036, "order cannot be paid")
        val balance = w.diamonds[user.userId] ?: 0
        if (balance < order.totalPrice) throw StandInServer.Failure(100037, "not enough diamonds")
        w.diamonds[user.userId] = balance - order.totalPrice
        order.status = NONE_AGREE
        order.payTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
        return detail(call.store, order, user.userId)
    }

    /** type 0 (buyer): 0 cancel, 1 ask refund, 2 finish; type 1 (player): 0 reject, 1 accept, 2 agree refund, 3 refuse refund. */
    private fun updateStatus(call: StandInServer.Call): Any? {
        val user = call.requireUser()
        val w = call.store.wallet
        val order = orderOf(call, user.userId)
        val client = call.int("type") == 0
        if (user.userId != if (client) order.userId else order.targetId) throw StandInServer.Failure(100038, "not your order")
        fun refund() { w.diamonds[order.userId] = (w.diamonds[order.userId] ?: 0) + order.totalPrice }
        val from = order.status
        order.status = when (if (client) call.int("operate") else 10 + (call.int("operate") ?: -1)) {
            0 -> when (from) {
                NONE_PAY -> CANCEL_NONE_PAY
                NONE_AGREE -> CANCEL_FINISH_PAY.also { refund() }
                else -> null
            }
            1 -> if (from == RUNNING) REFUND_ASKED else null
            2 -> if (from == RUNNING) FINISH.also { w.crystals[order.targetId] = (w.crystals[order.targetId] ?: 0) + order.totalPrice } else null
            10 -> if (from == NONE_AGREE) CANCEL_FINISH_PAY.also { refund() } else null
            11 -> if (from == NONE_AGREE) RUNNING else null
            12 -> if (from == REFUND_ASKED) AGREE_REFUND.also { refund() } else null
            13 -> if (from == REFUND_ASKED) RUNNING else null
            else -> null
        } ?: throw StandInServer.Failure(100039, "order status changed, refresh and retry")
        return mapOf("current" to 1, "total" to 0, "pages" to 0, "size" to 0, "records" to emptyList<Any>())
    }

    private fun orderOf(call: StandInServer.Call, userId: String): Order {
        val order = call.store.wallet.orders[call.require("orderNo")]
        if (order == null || (order.userId != userId && order.targetId != userId)) throw StandInServer.Failure(100030, "no such order")
        return order
    }

    /** The order as OrderDetailBean, seen by [userId]: the other party's name and picture, type 0 buyer / 1 player. */
    private fun detail(store: Store, o: Order, userId: String): Map<String, Any?> {
        val client = o.userId == userId
        val other = store.users[if (client) o.targetId else o.userId]
        return mapOf(
            "avatarUrl" to (other?.avatarUrl ?: ""), "createTime" to o.createTime, "nickName" to (other?.nickname ?: ""),
            "num" to o.num, "orderNo" to o.orderNo, "orderStatus" to o.status, "price" to o.price,
            "orderCount" to store.wallet.orders.values.count { it.targetId == o.targetId && it.status == FINISH },
            "gameName" to "", "gameId" to o.gameId, "unit" to "", "totalPrice" to o.totalPrice, "type" to if (client) 0 else 1,
            "userId" to o.userId, "targetId" to o.targetId, "payPrice" to o.totalPrice, "payTime" to o.payTime, "skillId" to 0,
        )
    }
}
