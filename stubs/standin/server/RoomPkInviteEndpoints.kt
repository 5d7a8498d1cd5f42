package standin.server

/**
 * Stand-in endpoints for a PK between two rooms (job 4b): the search for a room to challenge (by its owner's account
 * id, or its own id), the invitation that one room's owner or super admin sends another (answered with the invited
 * room's owner and admins, whom the app then messages), and the invited room's answer: accepted, the round starts
 * between the two rooms and is kept with the other PK rounds ([RoomPlayEndpoints]); refused, the invitation is gone.
 */
object RoomPkInviteEndpoints : StandInServer.Endpoints {

    /** An invitation from one room to another, not answered yet. */
    class Invitation(val fromChannelId: String, val toChannelId: String, val inviterId: String)

    /** What these endpoints hold, one per [Store]. */
    class State {
        /** The invitations not answered yet, oldest first. */
        val invitations = ArrayList<Invitation>()
    }

    override fun register(server: StandInServer) {
        server.on("rest/channel/search") { call ->
            call.requireUser()
            val text = call.str("accountId")?.trim().orEmpty()
            val found = call.store.home.rooms.filter {
                text.isNotEmpty() && (call.store.users[it.ownerId]?.accountId?.toString() == text || it.channelId == text)
            }.map { searchBean(call.store, it) }
            val size = (call.int("size") ?: 30).coerceAtLeast(1)
            val current = (call.int("current") ?: 1).coerceAtLeast(1)
            mapOf("current" to current, "size" to size, "total" to found.size, "pages" to (found.size + size - 1) / size,
                "records" to found.drop((current - 1) * size).take(size))
        }
        // the asking room's owner or super admin invites another room that has no round running, nor the asking one
        server.on("rest/channel/pk/ask_channel_pk") { call ->
            val user = call.requireUser()
            val from = managedRoom(call, call.require("channelId"), user)
            val to = room(call.store, call.require("targetChannelId"))
            if (to.channelId == from.channelId) throw StandInServer.Failure(100, "a room can't invite itself")
            if (call.store.roomPlay.runningPk(from.channelId) != null || call.store.roomPlay.runningPk(to.channelId) != null) {
                throw StandInServer.Failure(100042, "a PK is running")
            }
            val invitations = call.store.roomPk.invitations
            invitations.removeAll { it.fromChannelId == from.channelId && it.toChannelId == to.channelId }
            invitations.add(Invitation(from.channelId, to.channelId, user.userId))
            val roles = call.store.rooms.roles[to.channelId].orEmpty().filterValues { it == "ADMIN" || it == "SUPER_ADMIN" }
            val admins = listOf(to.ownerId to "OWNER") + roles.toList()
            mapOf("adminUsers" to admins.mapNotNull { (id, power) ->
                call.store.users[id]?.let { mapOf("userId" to it.userId, "accountId" to it.accountId.toString(), "avatarUrl" to it.avatarUrl, "nickname" to it.nickname, "powerType" to power) }
            })
        }
        // the invited room (targetChannelId) answers the room that asked (channelId): operateType 1 accepts, 0 refuses
        server.on("rest/channel/pk/pk_operation") { call ->
            val user = call.requireUser()
            val to = managedRoom(call, call.require("targetChannelId"), user)
            val fromId = call.require("channelId")
            val invitation = call.store.roomPk.invitations.firstOrNull { it.fromChannelId == fromId && it.toChannelId == to.channelId }
                ?: throw StandInServer.Failure(100050, "no such invitation")
            call.store.roomPk.invitations.remove(invitation)
            if (call.int("operateType") != 1) return@on mapOf("pkInfo" to null)
            val state = call.store.roomPlay
            if (state.runningPk(fromId) != null || state.runningPk(to.channelId) != null) throw StandInServer.Failure(100042, "a PK is running")
            val minutes = call.int("duration")?.takeIf { it > 0 } ?: throw StandInServer.Failure(100, "missing duration")
            val pk = RoomPlayEndpoints.Pk(fromId, 2, call.require("topic"), minutes, emptyList(), emptyList()).apply { blueChannelId = to.channelId }
            state.pks.add(pk)
            mapOf("pkInfo" to RoomPlayEndpoints.pkBean(call.store, pk))
        }
    }

    private fun room(store: Store, channelId: String) =
        store.home.rooms.firstOrNull { it.channelId == channelId } ?: throw StandInServer.Failure(100040, "no such room")

    /** The room, which the user owns or is a super admin of. */
    private fun managedRoom(call: StandInServer.Call, channelId: String, user: Store.User): HomeEndpoints.Room {
        val room = room(call.store, channelId)
        if (call.store.rooms.roleOf(room, user.userId) !in setOf("OWNER", "SUPER_ADMIN")) throw StandInServer.Failure(100041, "no permission")
        return room
    }

    /** A room as PKChannelBean reads it: pkStatus 1 while a round runs in it; every room has the PK feature on. */
    private fun searchBean(store: Store, room: HomeEndpoints.Room) = mapOf(
        "channelId" to room.channelId, "channelName" to room.channelName, "channelType" to room.channelType,
        "avatarUrl" to room.avatarUrl, "gameName" to "", "ownerAccountId" to (store.users[room.ownerId]?.accountId?.toString() ?: ""),
        "status" to 0, "pkStatus" to if (store.roomPlay.runningPk(room.channelId) != null) 1 else 0, "pkActive" to 1
    )

    /** A room of a room PK as PKInfoBean.PKChannelBean reads it. */
    fun channelBean(store: Store, channelId: String): Map<String, Any?>? = store.home.rooms.firstOrNull { it.channelId == channelId }?.let {
        mapOf("channelId" to it.channelId, "avatarUrl" to it.avatarUrl, "ownerAccountId" to (store.users[it.ownerId]?.accountId?.toString() ?: ""),
            "channelName" to it.channelName, "lockedStatus" to it.lockedStatus)
    }
}
