package standin.server

import com.google.gson.JsonParser

/**
 * Stand-in endpoints for other users (job 9): a user's profile as another user sees it,
 * following and unfollowing, and the caller's followings, followers and friends (both ways), on
 * the [Store]'s users' followers and following; and the gifts a user received in rooms
 * (RoomEndpoints' sent gifts), counted per gift; the caller's remarks, blacklist and reports on other users, and a
 * police account's bans.
 */
object UserEndpoints : StandInServer.Endpoints {

    /** A report one user sent on another (type 0 the user, 1 their room, 2 their moment [momentId]), with its reasons and text. */
    class Report(val reporterId: String, val targetId: String, val type: Int, val content: String?, val momentId: String?)

    /** userId's received gifts: giftId to how many, in the order first received. */
    private fun received(store: Store, userId: String): Map<Long, Int> {
        val counts = LinkedHashMap<Long, Int>()
        store.rooms.sentGifts.filter { it.toId == userId }.forEach { counts.merge(it.giftId, it.count, Int::plus) }
        return counts
    }

    override fun register(server: StandInServer) {
        server.on("rest/user/view", ::view)
        server.on("rest/user/follow", ::follow)
        server.on("rest/user/v2/follow", ::follow)
        server.on("rest/user/unfollow") { call ->
            val me = call.requireUser()
            val target = target(call)
            me.following.remove(target.userId)
            target.followers.remove(me.userId)
            null
        }
        server.on("rest/user/user_operate") { call ->
            val me = call.requireUser()
            val target = target(call)
            when (call.int("operateType")) {
                // the remark (Service.aliasUser counts only code 1 as success)
                0 -> {
                    me.aliases[target.userId] = call.str("alias") ?: ""
                    call.successCode = 1
                }
                1 -> me.blacklist.add(target.userId)
                2 -> me.blacklist.remove(target.userId)
                // message: the app's ReportBean as JSON text
                3 -> {
                    val report = JsonParser.parseString(call.require("message")).asJsonObject
                    call.store.reports += Report(me.userId, target.userId, report.get("type").asInt, report.get("reason")?.asString,
                        report.get("momentId")?.takeUnless { it.isJsonNull }?.asString)
                }
                else -> throw StandInServer.Failure(100, "bad operateType")
            }
            null
        }
        // a police account bans the target as Store.banned refuses them (Service.banUser counts only code 1 as success)
        server.on("rest/super_admin/ban_user") { call ->
            if (call.requireUser().adminFlag != 1) throw StandInServer.Failure(100041, "not a police account")
            call.store.banned += target(call).userId
            null
        }
        server.successCode["rest/super_admin/ban_user"] = 1
        server.on("rest/user/myFollowings") { call -> relations(call) { me -> me.following } }
        server.on("rest/user/myFollowers") { call -> relations(call) { me -> me.followers } }
        server.on("rest/user/myFriend") { call -> relations(call) { me -> me.friends } }
        server.on("rest/user/receiveGiftsOfNew") { call ->
            val rows = received(call.store, call.require("targetId")).mapNotNull { (giftId, count) ->
                val gift = call.store.rooms.gifts.firstOrNull { it.id == giftId } ?: return@mapNotNull null
                mapOf("giftIconUrl" to gift.iconUrl, "giftId" to giftId, "giftName" to gift.name, "giftCount" to count, "timedCornerMark" to 0, "classify" to 0)
            }
            val current = (call.int("current") ?: 1).coerceAtLeast(1)
            val size = (call.int("size") ?: 20).coerceAtLeast(1)
            linkedMapOf("current" to current, "total" to rows.size, "pages" to (rows.size + size - 1) / size, "size" to size,
                "records" to rows.drop((current - 1) * size).take(size))
        }
        server.on("rest/user/countGift") { call ->
            val kinds = received(call.store, call.require("userId")).size
            mapOf("myGiftNum" to kinds, "allGiftNum" to call.store.rooms.gifts.size, "currentUserGiftWallLevel" to null, "differ" to 0,
                "nextGiftNum" to 0, "nextUserGiftWallLevel" to null, "rate" to 0.0, "userGiftWallLevels" to emptyList<Any>())
        }
    }

    /** A page of FollowUserBean rows for the users [of] picks, newest first; bothStatus 2 where both follow. */
    private fun relations(call: StandInServer.Call, of: (Store.User) -> Collection<String>): Any? {
        val me = call.requireUser()
        val users = of(me).reversed().mapNotNull { call.store.users[it] }
        val current = (call.int("current") ?: 1).coerceAtLeast(1)
        val size = (call.int("size") ?: 20).coerceAtLeast(1)
        val rows = users.mapIndexed { i, u ->
            mapOf(
                "id" to i + 1, "followedUserId" to u.userId, "followingUserId" to me.userId, "nickname" to u.nickname,
                "avatarUrl" to u.avatarUrl, "gender" to u.gender,
                "bothStatus" to if (u.userId in me.following && u.userId in me.followers) 2 else 1, "createTime" to ""
            )
        }
        return linkedMapOf(
            "current" to current, "total" to rows.size, "pages" to (rows.size + size - 1) / size, "size" to size,
            "records" to rows.drop((current - 1) * size).take(size)
        )
    }

    private fun target(call: StandInServer.Call): Store.User =
        call.store.users[call.require("targetId")] ?: throw StandInServer.Failure(100002, "no such user")

    /** The TargetInfoBean shape: the user, whether the caller follows them, their family, and no room or extras. */
    private fun view(call: StandInServer.Call): Any? {
        val me = call.requireUser()
        val target = target(call)
        return linkedMapOf(
            "user" to StartEndpoints.userBean(target) + ("alias" to me.aliases[target.userId]),
            "following" to if (target.userId in me.following) 1 else 0,
            "blacklistStatus" to if (target.userId in me.blacklist) 1 else 0,
            "family" to signInvite(call, me, target).let { (invite, waiting) ->
                val family = call.store.family.familyOf(target.userId)
                if (family == null && invite == 0) null
                else mapOf("familyId" to family?.id, "familyName" to family?.name, "familyAccountId" to family?.accountId?.toString(),
                    "familyAvatarUrl" to family?.avatarUrl, "familySignInvite" to invite, "familySignIcon" to null,
                    "familySignRecordId" to waiting?.recordId?.toString(), "source" to waiting?.let { if (it.source == 0) 1 else 0 })
            },
            "other" to mapOf("isPlaymate" to 0)
        )
    }

    /**
     * The user view's invite to sign, for a caller who owns or deputises a family (0 for others and for oneself):
     * 5 [target] is signed to a family, 1 with the waiting sign of the caller's family with the target, 2 the target has
     * not verified their identity, else 1. Source, as in the sign detail: 1 where the caller's side sent the request.
     */
    private fun signInvite(call: StandInServer.Call, me: Store.User, target: Store.User): Pair<Int, FamilyEndpoints.Sign?> {
        val family = call.store.family.familyOf(me.userId)
        if (family == null || family.members[me.userId] == FamilyEndpoints.MEMBER || target.userId == me.userId) return 0 to null
        if (call.store.family.isSigned(target.userId)) return 5 to null
        val waiting = call.store.family.signs.lastOrNull { it.familyId == family.id && it.userId == target.userId && it.status == 0 }
        if (waiting != null) return 1 to waiting
        return (if (call.store.settings.users[target.userId]?.hasCertification == 1) 1 else 2) to null
    }

    /** Follows the target; the answer carries no follow-back message, so the app sends none. */
    private fun follow(call: StandInServer.Call): Any? {
        val me = call.requireUser()
        val target = target(call)
        if (target.userId == me.userId) throw StandInServer.Failure(100012, "cannot follow oneself")
        me.following.add(target.userId)
        target.followers.add(me.userId)
        return mapOf("message" to null, "avatarUrl" to target.avatarUrl, "nickname" to target.nickname)
    }
}
