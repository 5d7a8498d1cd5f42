package standin.server

import java.util.Calendar

/**
 * Stand-in endpoints for invitations (job 14): the user's invite page (invite code, how many users
 * were invited, what they recharged). A user's invite code is its account id; who invited whom and
 * the recharges credited are kept in the [Store]'s invite state (a recharge is never paid on this
 * host, so nothing adds to it by itself). The invited users and their recharges are listed by the
 * period in which they were invited (today, yesterday, this month, last month or all).
 */
object InviteEndpoints : StandInServer.Endpoints {

    /** What the invite endpoints hold, one per [Store]. */
    class State {
        /** Invited userId to the userId of who invited them. */
        val invitedBy = HashMap<String, String>()
        /** userId to the total of that user's paid recharges. */
        val recharged = HashMap<String, Int>()
        /** Invited userId to when they were invited (ms); one not held here counts as invited now. */
        val invitedAt = HashMap<String, Long>()
    }

    /** The caller's invited users whose invitation falls in the period of searchType (0 this month, 1 last month, 2 today, 3 yesterday, else all). */
    private fun invited(call: StandInServer.Call, user: Store.User): List<Store.User> {
        val start = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        val type = call.int("searchType") ?: 4
        if (type == 0 || type == 1) start.set(Calendar.DAY_OF_MONTH, 1)
        if (type == 1) start.add(Calendar.MONTH, -1)
        if (type == 3) start.add(Calendar.DAY_OF_MONTH, -1)
        val from = start.timeInMillis
        val to = start.apply { if (type == 1) add(Calendar.MONTH, 1) else if (type == 3) add(Calendar.DAY_OF_MONTH, 1) }.timeInMillis
        val invite = call.store.invite
        return invite.invitedBy.filterValues { it == user.userId }.keys.filter {
            val at = invite.invitedAt[it] ?: System.currentTimeMillis()
            type !in 0..3 || (at >= from && (type != 1 && type != 3 || at < to))
        }.mapNotNull { call.store.users[it] }
    }

    private fun page(call: StandInServer.Call, rows: List<Any?>): Map<String, Any?> {
        val current = (call.int("current") ?: 1).coerceAtLeast(1)
        val size = (call.int("size") ?: 20).coerceAtLeast(1)
        return linkedMapOf("current" to current, "total" to rows.size, "pages" to (rows.size + size - 1) / size, "size" to size,
            "records" to rows.drop((current - 1) * size).take(size))
    }

    override fun register(server: StandInServer) {
        server.on("rest/user/invite/invite_info") { call ->
            val user = call.requireUser()
            val invite = call.store.invite
            val invited = invite.invitedBy.filterValues { it == user.userId }.keys
            mapOf(
                "userId" to user.userId, "nickname" to user.nickname, "avatarUrl" to user.avatarUrl,
                "accountId" to user.accountId.toString(), "inviteCode" to user.accountId.toString(),
                "inviteNumber" to invited.size, "rechargeAmount" to invited.sumOf { invite.recharged[it] ?: 0 }.toString(),
            )
        }
        server.on("rest/user/invite/friend_list") { call ->
            val users = invited(call, call.requireUser())
            mapOf("inviteNumber" to users.size, "searchDate" to System.currentTimeMillis(), "friendList" to page(call, users.map {
                mapOf("userId" to it.userId, "nickname" to it.nickname, "avatarUrl" to it.avatarUrl, "accountId" to it.accountId.toString(),
                    "inviteTime" to (call.store.invite.invitedAt[it.userId] ?: System.currentTimeMillis()))
            }))
        }
        server.on("rest/user/invite/rechargeDiamond_list") { call ->
            val recharged = call.store.invite.recharged
            val users = invited(call, call.requireUser()).filter { (recharged[it.userId] ?: 0) > 0 }
            mapOf("totalAmount" to users.sumOf { recharged[it.userId] ?: 0 }.toString(), "searchDate" to System.currentTimeMillis(),
                "friendList" to page(call, users.map {
                    mapOf("userId" to it.userId, "nickname" to it.nickname, "avatarUrl" to it.avatarUrl, "accountId" to it.accountId.toString(),
                        "rechargeAmount" to (recharged[it.userId] ?: 0).toString())
                }))
        }
    }
}
