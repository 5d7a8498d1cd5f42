package standin.server

import com.google.gson.JsonArray

/**
 * Stand-in endpoints for moments (job 6): publish, the feeds (all, mine, a user's, a topic's,
 * followed), detail, comments, likes, interactions, topics and deleting. Everything is kept in the
 * [Store]'s moment state: the feeds list what was published, likes and comments change it, and a
 * like or comment on someone else's moment or comment becomes an interaction for its owner.
 */
object MomentEndpoints : StandInServer.Endpoints {

    class Moment(
        val momentId: String, val publisherId: String, val pictureUrls: List<String>, val thought: String,
        val location: String?, val topicIds: List<String>, val publishTime: Long
    ) {
        val likers = LinkedHashSet<String>()
        val comments = ArrayList<Comment>()
    }

    class Comment(
        val commentId: String, val senderId: String, val at: Comment?, val content: String, val publishTime: Long
    ) {
        val likers = LinkedHashSet<String>()
    }

    class Interaction(
        val id: String, val fromUserId: String, val toUserId: String, val type: Int, val momentId: String,
        val commentId: String?, val content: String?
    ) {
        var read = false
        val createTime = System.currentTimeMillis()
    }

    class Topic(val id: String, val title: String, val description: String, val tagImg: String, val coverUrl: String?)

    /** What the moment endpoints hold, one per [Store]: moments newest first. */
    class State {
        val moments = ArrayList<Moment>()
        val interactions = ArrayList<Interaction>()
        /** The topics rest/moment/load_tags lists; empty until added. */
        val topics = ArrayList<Topic>()
        var nextId = 1L
        fun id(prefix: String) = prefix + nextId++
    }

    override fun register(server: StandInServer) {
        server.on("rest/moment/publish_moment", ::publish)
        server.on("rest/moment/load_moments", ::load)
        server.on("rest/moment/person_moments", ::load)
        server.on("rest/moment/moment_detail") { call -> momentBean(call, moment(call)) }
        server.on("rest/moment/load_comments", ::comments)
        server.on("rest/moment/make_comment", ::makeComment)
        server.on("rest/moment/applaud", ::like)
        server.on("rest/moment/delete_moment") { call ->
            val moment = moment(call)
            if (moment.publisherId != call.requireUser().userId) throw StandInServer.Failure(100020, "not your moment")
            call.store.moments.moments.remove(moment)
            null
        }
        server.on("rest/moment/delete_comment") { call ->
            val moment = moment(call)
            val comment = comment(moment, call.require("commentId"))
            val userId = call.requireUser().userId
            if (userId != comment.senderId && userId != moment.publisherId) throw StandInServer.Failure(100021, "not your comment")
            moment.comments.remove(comment)
            null
        }
        server.on("rest/moment/load_interactions", ::interactions)
        server.on("rest/moment/load_tags") { call ->
            call.store.moments.topics.map { linkedMapOf("id" to it.id, "title" to it.title, "description" to it.description, "tagImg" to it.tagImg, "coverUrl" to it.coverUrl) }
        }
    }

    private fun publish(call: StandInServer.Call): Any? {
        val user = call.requireUser()
        val state = call.store.moments
        val pictures = strings(call, "pictureUrls")
        val thought = call.str("thought") ?: ""
        if (thought.isBlank() && pictures.isEmpty()) throw StandInServer.Failure(100022, "empty moment")
        val topicIds = strings(call, "topicIds").filter { id -> state.topics.any { it.id == id } }
        val moment = Moment(state.id("m"), user.userId, pictures, thought, call.str("location"), topicIds, System.currentTimeMillis())
        state.moments.add(0, moment)
        return momentBean(call, moment)
    }

    /** The feed of one kind (getType: null all, 0 mine, 1 a user's, 2 a topic's, 3 followed), paged by moment ids. */
    private fun load(call: StandInServer.Call): Any? {
        val viewer = call.user
        val state = call.store.moments
        val type = call.int("getType") ?: if (call.path.endsWith("person_moments")) 1 else null
        val feed = state.moments.filter { moment ->
            when (type) {
                0 -> moment.publisherId == viewer?.userId
                1 -> moment.publisherId == (call.str("targetUserId") ?: viewer?.userId)
                2 -> state.topics.any { it.title == call.str("tagTitle") && it.id in moment.topicIds }
                3 -> viewer != null && moment.publisherId in viewer.following
                else -> true
            }
        }
        val size = call.int("size")?.takeIf { it > 0 } ?: 10
        val top = feed.indexOfFirst { it.momentId == call.str("topMomentId") }
        val bottom = feed.indexOfFirst { it.momentId == call.str("bottomMomentId") }
        val page = when {
            call.int("direction") == 0 && top >= 0 -> feed.subList(0, top).takeLast(size)
            call.int("direction") == 1 && bottom >= 0 -> feed.drop(bottom + 1).take(size)
            else -> feed.take(size)
        }
        val hasNew = if (top > 0) 1 else 0
        return linkedMapOf("hasNew" to hasNew, "moments" to page.map { momentBean(call, it) })
    }

    private fun comments(call: StandInServer.Call): Any? {
        val moment = moment(call)
        val size = call.int("size")?.takeIf { it > 0 } ?: 20
        val page = (call.int("current") ?: 1).coerceAtLeast(1)
        return moment.comments.drop((page - 1) * size).take(size).map { commentBean(call, it) }
    }

    private fun makeComment(call: StandInServer.Call): Any? {
        val user = call.requireUser()
        val moment = moment(call)
        val content = call.str("content") ?: ""
        if (content.isBlank()) throw StandInServer.Failure(100023, "empty comment")
        val at = call.str("atCommentId")?.takeIf { it.isNotEmpty() }?.let { comment(moment, it) }
        val state = call.store.moments
        val comment = Comment(state.id("c"), user.userId, at, content, System.currentTimeMillis())
        moment.comments.add(comment)
        interact(state, user.userId, moment.publisherId, 1, moment, comment.commentId, content)
        val atUserId = at?.senderId ?: call.str("atUserId")
        if (atUserId != null && atUserId != moment.publisherId) interact(state, user.userId, atUserId, 2, moment, comment.commentId, content)
        return commentBean(call, comment)
    }

    private fun like(call: StandInServer.Call): Any? {
        val user = call.requireUser()
        val moment = moment(call)
        val comment = call.str("commentId")?.takeIf { it.isNotEmpty() }?.let { comment(moment, it) }
        val likers = comment?.likers ?: moment.likers
        if (call.int("liking") == 1) {
            if (likers.add(user.userId)) {
                interact(call.store.moments, user.userId, comment?.senderId ?: moment.publisherId, if (comment == null) 3 else 4, moment, comment?.commentId, null)
            }
        } else {
            likers.remove(user.userId)
        }
        return null
    }

    /** The user's interactions, newest first; those answered are marked read. */
    private fun interactions(call: StandInServer.Call): Any? {
        val user = call.requireUser()
        val size = call.int("size")?.takeIf { it > 0 } ?: 20
        val page = (call.int("current") ?: 1).coerceAtLeast(1)
        val mine = call.store.moments.interactions.filter { it.toUserId == user.userId }.asReversed()
        return mine.drop((page - 1) * size).take(size).map { interaction ->
            val from = call.store.users[interaction.fromUserId]
            val moment = call.store.moments.moments.firstOrNull { it.momentId == interaction.momentId }
            linkedMapOf(
                "id" to interaction.id,
                "userId" to interaction.fromUserId,
                "nickname" to (from?.nickname ?: ""),
                "avatarUrl" to (from?.avatarUrl ?: ""),
                "interactiveType" to interaction.type,
                "interactiveTargetId" to interaction.momentId,
                "assistTargetId" to interaction.commentId,
                "interactiveContent" to interaction.content,
                "targetUserId" to interaction.toUserId,
                "hasRead" to if (interaction.read) 1 else 0,
                "momentFirstPic" to moment?.pictureUrls?.firstOrNull(),
                "createTimestamp" to interaction.createTime
            ).also { interaction.read = true }
        }
    }

    private fun interact(state: State, from: String, to: String, type: Int, moment: Moment, commentId: String?, content: String?) {
        if (from != to) state.interactions.add(Interaction(state.id("i"), from, to, type, moment.momentId, commentId, content))
    }

    private fun moment(call: StandInServer.Call): Moment {
        val id = call.require("momentId")
        return call.store.moments.moments.firstOrNull { it.momentId == id } ?: throw StandInServer.Failure(100024, "no such moment")
    }

    private fun comment(moment: Moment, id: String): Comment =
        moment.comments.firstOrNull { it.commentId == id } ?: throw StandInServer.Failure(100025, "no such comment")

    private fun strings(call: StandInServer.Call, name: String): List<String> {
        val e = call.args.get(name)
        return if (e is JsonArray) e.map { it.asString } else listOfNotNull(call.str(name)?.takeIf { it.isNotEmpty() })
    }

    /** A user as a moment shows it (MomentUserBean). */
    private fun userBean(call: StandInServer.Call, userId: String): Map<String, Any?> {
        val user = call.store.users[userId]
        return linkedMapOf("userId" to userId, "avatarUrl" to (user?.avatarUrl ?: ""), "nickname" to (user?.nickname ?: ""), "level" to 0, "titleId" to 0)
    }

    private fun commentBean(call: StandInServer.Call, comment: Comment): Map<String, Any?> = linkedMapOf(
        "commentId" to comment.commentId,
        "sender" to userBean(call, comment.senderId),
        "atComment" to comment.at?.let {
            linkedMapOf("atCommentId" to it.commentId, "atContent" to it.content, "atNickname" to (call.store.users[it.senderId]?.nickname ?: ""), "atUserId" to it.senderId)
        },
        "content" to comment.content,
        "applaudCount" to comment.likers.size,
        "ownApplaud" to if (call.user?.userId in comment.likers) 1 else 0,
        "publishTime" to comment.publishTime
    )

    /** A moment as the viewer of the call sees it (MomentBean). */
    private fun momentBean(call: StandInServer.Call, moment: Moment): Map<String, Any?> {
        val viewer = call.user
        val topics = call.store.moments.topics.filter { it.id in moment.topicIds }
        return linkedMapOf(
            "momentId" to moment.momentId,
            "publisher" to userBean(call, moment.publisherId),
            "pictureUrls" to moment.pictureUrls,
            "thought" to moment.thought,
            "location" to moment.location,
            "tagsList" to topics.map { linkedMapOf("id" to it.id, "title" to it.title, "description" to it.description, "tagImg" to it.tagImg, "coverUrl" to it.coverUrl) },
            "applaudCount" to moment.likers.size,
            "applaud" to if (viewer?.userId in moment.likers) 1 else 0,
            "followed" to if (viewer != null && moment.publisherId in viewer.following) 1 else 0,
            "commentCount" to moment.comments.size,
            "comments" to moment.comments.map { commentBean(call, it) },
            "publishTime" to moment.publishTime
        )
    }
}
