package standin.server

/**
 * Stand-in endpoints for private chat and the message lists (job 5). Private messages travel
 * through the RTM stand-in; the app reports each one here (rest/msg/private/report), and the
 * server keeps it. The system, family and order message lists (rest/msg/user/message) list what
 * the [Store]'s chat state holds for the user, newest first, and mark the listed page read (a list
 * screen's page, not the newest-of-all preview, type 0); the unread counts are what is still unread. Quick inputs are kept per user.
 */
object ChatEndpoints : StandInServer.Endpoints {

    class PrivateMessage(val senderId: String, val receiverId: String, val content: String, val contentRaw: String, val status: String) {
        val time = System.currentTimeMillis()
    }

    /**
     * A message of the user's lists: recordType 0 system, 1 family, 2 play-with order; msgType2 as
     * the app reads it (1..11 family, 12/13 order).
     */
    class Notice(
        val id: String, val userId: String, val recordType: Int, val msgType2: Int, val content: String,
        val targetUserId: String?, val msgTargetId: String?, val familyId: String?, val familyName: String?
    ) {
        var read = false
        var auditState = 0
        val createTimestamp = System.currentTimeMillis()
    }

    class QuickInput(val id: Int, var content: String, val contentType: Int) {
        var clicks = 0
    }

    /** What the chat endpoints hold, one per [Store]. */
    class State {
        val privateMessages = ArrayList<PrivateMessage>()
        val notices = ArrayList<Notice>()
        /** userId to that user's quick inputs; made from [defaultQuickInputs] on first use. */
        val quickInputs = HashMap<String, MutableList<QuickInput>>()
        /** The quick inputs a user starts with (and returns to on reset); empty until added. */
        val defaultQuickInputs = ArrayList<String>()
        var nextId = 1L
        fun id(prefix: String) = prefix + nextId++

        fun quickInputsOf(userId: String) = quickInputs.getOrPut(userId) {
            defaultQuickInputs.mapIndexed { i, text -> QuickInput(i + 1, text, 0) }.toMutableList()
        }
    }

    override fun register(server: StandInServer) {
        server.on("rest/msg/private/report", ::report)
        server.on("rest/msg/private/otherInfo") { call ->
            val me = call.requireUser()
            val other = call.store.users[call.require("targetUserId")] ?: throw StandInServer.Failure(100002, "no such user")
            // 1: the other user follows me and I do not follow back yet.
            mapOf("showBackFollow" to if (me.userId in other.following && other.userId !in me.following) 1 else 0)
        }
        server.on("rest/msg/onlineList") { call ->
            call.requireUser()
            call.require("userIds").split(",").filter { it.isNotBlank() }.mapNotNull { call.store.users[it.trim()] }
                .associate { user ->
                    // a user in a room is CHANNEL, with the room and whether they sit on one of its seats
                    val room = call.store.home.rooms.firstOrNull { user.userId in call.store.rooms.members[it.channelId].orEmpty() }
                    user.userId to mapOf(
                        "channelId" to room?.channelId, "channelName" to (room?.channelName ?: ""), "lockedStatus" to (room?.lockedStatus?.toString() ?: ""), "pkStatus" to "",
                        "state" to if (room != null) "CHANNEL" else if (user.token.isNotEmpty()) "ONLINE" else "OFFLINE", "time" to "",
                        "official" to false, "inSeat" to (room != null && user.userId in call.store.rooms.seats[room.channelId].orEmpty()), "avatarUrl" to user.avatarUrl
                    )
                }
        }
        server.on("rest/msg/user/message", ::messages)
        // What the user may do towards the target before a private message: limited only by a blacklist, the text as sent.
        server.on("rest/user/user_condition") { call ->
            val me = call.requireUser()
            val target = call.store.users[call.require("targetId")] ?: throw StandInServer.Failure(100002, "no such user")
            mapOf(
                // either of the two put the other into their blacklist: no message goes between them
                "sendMsgLimit" to 1, "respondLimit" to 1, "blacklistStatus" to if (target.userId in me.blacklist || me.userId in target.blacklist) 1 else 0, "description" to "",
                "content" to (call.str("content") ?: ""), "warnType" to null, "warning" to null
            )
        }
        server.on200("rest/common_terms/list") { call ->
            call.store.chat.quickInputsOf(call.requireUser().userId).map(::quickInputBean)
        }
        server.on("rest/common_terms/edit", ::editQuickInputs)
        server.on("rest/common_terms/reset") { call ->
            val list = call.store.chat.quickInputsOf(call.requireUser().userId)
            val id = call.int("commonTermsId") ?: call.int("id") ?: throw StandInServer.Failure(100, "missing id")
            val item = list.firstOrNull { it.id == id } ?: throw StandInServer.Failure(100030, "no such quick input")
            item.content = call.store.chat.defaultQuickInputs.getOrNull(id - 1) ?: item.content
            quickInputBean(item)
        }
        server.on("rest/common_terms/statistics2") { call ->
            call.store.chat.quickInputsOf(call.requireUser().userId).firstOrNull { it.id == call.int("id") }?.let { it.clicks++ }
            null
        }
    }

    /** Keeps a private message the app sent (content as shown, contentRaw as typed). */
    private fun report(call: StandInServer.Call): Any? {
        val me = call.requireUser()
        val receiver = call.require("listenerUserId")
        if (call.store.users[receiver] == null) throw StandInServer.Failure(100002, "no such user")
        val content = call.str("content") ?: ""
        if (content.isBlank()) throw StandInServer.Failure(100031, "empty message")
        call.store.chat.privateMessages.add(
            PrivateMessage(me.userId, receiver, content, call.str("contentRaw") ?: content, call.str("status") ?: "1")
        )
        return null
    }

    /** One page of the user's system (type 2), family (1) or order (3) messages; type 0 lists all. */
    private fun messages(call: StandInServer.Call): Any? {
        val me = call.requireUser()
        val type = call.int("type") ?: 0
        val current = (call.int("current") ?: call.int("pageIndex") ?: 1).coerceAtLeast(1)
        val size = (call.int("size") ?: call.int("pageSize") ?: 30).coerceAtLeast(1)
        val recordType = when (type) { 1 -> 1; 2 -> 0; 3 -> 2; else -> null }
        val mine = call.store.chat.notices.filter { it.userId == me.userId && (recordType == null || it.recordType == recordType) }
            .sortedByDescending { it.createTimestamp }
        val page = mine.drop((current - 1) * size).take(size)
        val records = page.map { noticeBean(call.store, it) }
        if (type != 0) page.forEach { it.read = true }
        val unread = call.store.chat.notices.filter { it.userId == me.userId && !it.read }
        return mapOf(
            "messages" to mapOf(
                "current" to current, "total" to mine.size, "pages" to (mine.size + size - 1) / size, "size" to size,
                "records" to records
            ),
            "unread" to mapOf(
                "familyMsgNum" to unread.count { it.recordType == 1 },
                "systemMsgNum" to unread.count { it.recordType == 0 }
            )
        )
    }

    /** Replaces the texts of the user's quick inputs named in commonTermsCustoms. */
    private fun editQuickInputs(call: StandInServer.Call): Any? {
        val list = call.store.chat.quickInputsOf(call.requireUser().userId)
        val edits = call.args.get("commonTermsCustoms")?.takeIf { it.isJsonArray }?.asJsonArray
            ?: throw StandInServer.Failure(100, "missing commonTermsCustoms")
        for (e in edits) {
            val o = e.asJsonObject
            val id = o.get("commonTermsId").asInt
            val content = o.get("content").asString
            if (content.isBlank()) throw StandInServer.Failure(100032, "empty quick input")
            val item = list.firstOrNull { it.id == id } ?: throw StandInServer.Failure(100030, "no such quick input")
            item.content = content
        }
        // The app reads this answer as text (its own toast tells of success).
        return "success"
    }

    private fun quickInputBean(q: QuickInput) = mapOf("id" to q.id, "content" to q.content, "contentType" to q.contentType)

    private fun noticeBean(store: Store, n: Notice): Map<String, Any?> {
        val sender = n.targetUserId?.let { store.users[it] }
        return linkedMapOf(
            "id" to n.id, "userId" to n.userId, "msgContent" to n.content, "recordType" to n.recordType,
            "msgType2" to n.msgType2, "msgTargetId" to n.msgTargetId, "readState" to if (n.read) 1 else 0,
            "auditState" to n.auditState, "nickname" to sender?.nickname, "avatarUrl" to sender?.avatarUrl,
            "familyId" to n.familyId, "familyName" to n.familyName, "familyAvatarUrl" to null,
            "targetUserId" to n.targetUserId, "createTimestamp" to n.createTimestamp
        )
    }
}
