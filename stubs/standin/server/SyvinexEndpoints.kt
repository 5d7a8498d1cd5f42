package standin.server

/**
 * Stand-in endpoints for the dress mall (job 12): the dresses for sale (mounts, avatar frames, bubbles,
 * decorations, tail lights, each with its price in diamonds), the dresses each user owns, and the
 * operations on them: buy (the price comes off the buyer's diamonds; refused with 400007 when they are
 * too few), give to another account, put on (one worn dress of a kind at a time) and take off, and the
 * room's dress gifts sent to several users. All on the [Store]'s dress state and the wallet's diamonds;
 * nothing is for sale until added.
 */
object SyvinexEndpoints : StandInServer.Endpoints {

    /** Dress kinds as the app reads syviNexType. */
    const val MOUNT = 1
    const val AVATAR = 3
    const val DECORATION = 102
    const val TAIL_LIGHT = 103
    const val BUBBLE = 104

    /** The code the app reads as ResultCode.ERROR_DIAMOND_IS_NOT_ENOUGH. */
    const val DIAMOND_NOT_ENOUGH = 400007

    /** A dress for sale; [days] 0 = it does not expire. */
    class Dress(val id: Int, val type: Int, val name: String, val price: Int, val days: Int = 0)

    /** A dress a user owns; [expire] null = it does not expire. */
    class Owned(val ownId: Int, val userId: String, val dress: Dress, val effective: Long, var expire: Long?) {
        var worn = false
    }

    /** What the dress endpoints hold, one per [Store]. */
    class State {
        val forSale = ArrayList<Dress>()
        val owned = ArrayList<Owned>()
        private var nextId = 1

        /** Puts a dress up for sale and gives it back. */
        fun sell(type: Int, name: String, price: Int, days: Int = 0): Dress = Dress(nextId++, type, name, price, days).also { forSale.add(it) }

        /** Gives [dress] to [userId]: a new owned dress, or, owned already, [count] times its days more. */
        fun give(userId: String, dress: Dress, count: Int = 1): Owned {
            val now = System.currentTimeMillis()
            val extra = if (dress.days > 0) dress.days * count * 86_400_000L else null
            owned.firstOrNull { it.userId == userId && it.dress.id == dress.id }?.let { o ->
                o.expire = o.expire?.let { (if (it > now) it else now) + (extra ?: 0) }
                return o
            }
            return Owned(nextId++, userId, dress, now, extra?.let { now + it }).also { owned.add(it) }
        }
    }

    /** searchType 0 mounts, 1 avatar frames, 2 bubbles, 3 decorations, 4 tail lights; none sent: every kind. */
    private fun kindOf(call: StandInServer.Call): Int? = when (call.int("searchType")) {
        0 -> MOUNT
        1 -> AVATAR
        2 -> BUBBLE
        3 -> DECORATION
        4 -> TAIL_LIGHT
        else -> null
    }

    private fun <T> page(call: StandInServer.Call, all: List<T>, row: (T) -> Map<String, Any?>): Map<String, Any?> {
        val size = (call.int("size") ?: 20).coerceAtLeast(1)
        val current = (call.int("current") ?: 1).coerceAtLeast(1)
        val records = all.drop((current - 1) * size).take(size).map(row)
        return mapOf("current" to current, "total" to all.size, "pages" to (all.size + size - 1) / size, "size" to size, "records" to records)
    }

    private fun dressBean(d: Dress): Map<String, Any?> = mapOf(
        "syviNexType" to d.type, "dressId" to d.id, "syviNexName" to d.name, "syviNexIcon" to null, "dressIconSvga" to null,
        "syviNexPrice" to d.price, "duration" to d.days, "limitedType" to 0, "syviNexRemark" to "",
    )

    private fun ownBean(o: Owned): Map<String, Any?> = mapOf(
        "syviNexType" to o.dress.type, "userSyviNexId" to o.ownId, "dressId" to o.dress.id, "syviNexName" to o.dress.name,
        "syviNexIcon" to null, "dressIconSvga" to null, "syviNexPrice" to o.dress.price, "duration" to o.dress.days,
        "syviNexStatus" to if (o.worn) 1 else 0, "effectiveTime" to o.effective, "expireTime" to o.expire, "limitedType" to 0,
        "syviNexRemark" to "",
    )

    /** DressOperationResponse of [d], for [targetId] when given away. */
    private fun operation(d: Dress, targetId: String? = null): Map<String, Any?> = mapOf(
        "targetId" to targetId, "dressIconSvga" to null, "syviNexName" to d.name, "syviNexIcon" to null, "syviNexType" to d.type, "effectUrl" to null,
    )

    /** Takes [price] diamonds from [userId], or refuses when the balance is short. */
    private fun pay(store: Store, userId: String, price: Int) {
        val balance = store.wallet.diamonds[userId] ?: 0
        if (balance < price) throw StandInServer.Failure(DIAMOND_NOT_ENOUGH, "not enough diamonds")
        store.wallet.diamonds[userId] = balance - price
    }

    private fun forSale(call: StandInServer.Call, name: String): Dress {
        val id = call.int(name)
        return call.store.dress.forSale.firstOrNull { it.id == id } ?: throw StandInServer.Failure(100061, "no such dress")
    }

    override fun register(server: StandInServer) {
        server.on("rest/syvinex/dress_up_mall") { call ->
            val kind = kindOf(call)
            page(call, call.store.dress.forSale.filter { kind == null || it.type == kind }, ::dressBean)
        }
        server.on("rest/syvinex/dress_up_gifts") { call ->
            val kind = kindOf(call)
            page(call, call.store.dress.forSale.filter { kind == null || it.type == kind }, ::dressBean)
        }
        server.on("rest/syvinex/my_dress_up") { call ->
            val user = call.requireUser()
            val kind = kindOf(call)
            val now = System.currentTimeMillis()
            page(call, call.store.dress.owned.filter { it.userId == user.userId && (kind == null || it.dress.type == kind) && (it.expire ?: Long.MAX_VALUE) > now }, ::ownBean)
        }
        server.on("rest/syvinex/syvinex_operate", ::operate)
        server.on("rest/syvinex/giveSyviNex") { call ->
            val user = call.requireUser()
            val dress = forSale(call, "syviNexId")
            val targets = call.args.get("targetIds")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()
                .map { call.store.users[it] ?: throw StandInServer.Failure(100062, "no such user") }
            val total = call.int("total") ?: 0
            if (targets.isEmpty() || total <= 0) throw StandInServer.Failure(100063, "bad number")
            pay(call.store, user.userId, dress.price * total * targets.size)
            targets.forEach { call.store.dress.give(it.userId, dress, total) }
            val w = call.store.wallet
            mapOf("wallet" to mapOf("userId" to user.userId, "diamondsAmount" to (w.diamonds[user.userId] ?: 0), "signed" to 0,
                "crystalAmount" to (w.crystals[user.userId] ?: 0), "giveAway" to 1, "lovenum" to 0, "invitation" to 1))
        }
    }

    /** operateType 2 buy, 3 give (to the account id in targetId), 1 put on, 0 take off (userSyviNexId). */
    private fun operate(call: StandInServer.Call): Any? {
        val user = call.requireUser()
        val state = call.store.dress
        return when (val type = call.int("operateType")) {
            2 -> {
                val dress = forSale(call, "syviNexId")
                pay(call.store, user.userId, dress.price)
                state.give(user.userId, dress)
                operation(dress)
            }
            3 -> {
                val dress = forSale(call, "syviNexId")
                val account = call.require("targetId")
                val target = call.store.users.values.firstOrNull { it.accountId.toString() == account }
                    ?: throw StandInServer.Failure(100062, "no such user")
                if (target.userId == user.userId) throw StandInServer.Failure(100064, "cannot give to yourself")
                pay(call.store, user.userId, dress.price)
                state.give(target.userId, dress)
                operation(dress, target.userId)
            }
            0, 1 -> {
                val id = call.int("userSyviNexId")
                val own = state.owned.firstOrNull { it.ownId == id && it.userId == user.userId }
                    ?: throw StandInServer.Failure(100065, "no such dress")
                if (type == 1) state.owned.filter { it.userId == user.userId && it.dress.type == own.dress.type }.forEach { it.worn = false }
                own.worn = type == 1
                operation(own.dress)
            }
            else -> throw StandInServer.Failure(100, "bad operateType")
        }
    }
}
