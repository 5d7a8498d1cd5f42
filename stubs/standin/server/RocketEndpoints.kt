package standin.server

import com.garlerix.model.connect.App
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch

/**
 * Stand-in for the room rocket's server side (job 4b). Gifts given in a room (rest/channel/operate 306 bought, 312 from
 * the bag) fill the room's rocket with the diamonds they are worth, a level up at each of its thresholds; one that
 * fills it to its top launches it, and the room's rocket starts a new round (level 1, empty). The app's
 * WebSocket link (Connection) is served here, on loopback: the online config's miniGameServer (the app's
 * socketServerUri) names it; a socket opened with a known login token (header "token") is kept, any other is closed;
 * the app's request frames (a 16-byte header, then an App.Request) are answered by their seq, refused, since no mini
 * game runs here; and each change of a room's rocket goes to the room's members as a MILLION_ROCKET_NOTIFICATION
 * frame (status 1 a new rocket, 2 a rocket that grew, 3 a launch with the new round's rocket), in the frame format the
 * app reads (version 0, not encrypted). Each gift given in a room goes to the room's members the same way, as a
 * GIFT_NOTIFICATION frame (the giver, the receivers with their love in the room, the gift and its count), from which
 * the app shows the gift's effect.
 */
object RocketEndpoints : StandInServer.Endpoints {

    /** The WebSocket server, one per server stand-in; each open socket carries its user's id. */
    class Socket(private val store: Store) : WebSocketServer(InetSocketAddress("127.0.0.1", 0)) {
        private val started = CountDownLatch(1)

        /** The ws:// address the app connects to, once started. */
        val url: String get() = "ws://127.0.0.1:$port/"

        fun startAndWait(): Socket {
            start()
            started.await()
            return this
        }

        override fun onStart() = started.countDown()

        override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
            val user = synchronized(store) { store.userByToken(handshake.getFieldValue("token")) }
            if (user == null) conn.close(1008, "token invalid") else conn.setAttachment(user.userId)
        }

        override fun onMessage(conn: WebSocket, message: String) {}

        /** A request frame: the body starts at the header's length; answered with its seq. */
        override fun onMessage(conn: WebSocket, message: ByteBuffer) {
            val bytes = ByteArray(message.remaining()).also { message.get(it) }
            if (bytes.size < 16) return
            val length = ((bytes[0].toInt() and 255) shl 8) or (bytes[1].toInt() and 255)
            val request = App.Request.parseFrom(bytes.copyOfRange(length.coerceIn(16, bytes.size), bytes.size))
            conn.send(frame(App.Response.newBuilder().setSeq(request.seq).setCode(1).setMsg("no game in this room").build()))
        }

        override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {}

        override fun onError(conn: WebSocket?, ex: Exception) {}

        /** Sends [response] to the open sockets of [userIds]. */
        fun push(userIds: Set<String>, response: App.Response) {
            val bytes = frame(response)
            connections.filter { it.isOpen && it.getAttachment<String>() in userIds }.forEach { it.send(bytes) }
        }
    }

    /** A frame as the app reads it: length 16, cmd, version and tag 0, 8 reserved bytes, then the body. */
    fun frame(response: App.Response): ByteArray {
        val frame = ByteArrayOutputStream()
        DataOutputStream(frame).apply {
            writeShort(16); writeShort(0); writeShort(0); writeShort(0); writeLong(0)
            write(response.toByteArray())
        }
        return frame.toByteArray()
    }

    override fun register(server: StandInServer) {
        val socket = Socket(server.store).startAndWait()
        server.store.onlineConfig["miniGameServer"] = socket.url
        val operate = server.handlerOf("rest/channel/operate")
        server.on("rest/channel/operate") { call ->
            val answer = (operate ?: throw StandInServer.Failure(107, "no handler for rest/channel/operate"))(call)
            if (call.str("operateType") == "306" || call.str("operateType") == "312") {
                fill(call, answer, socket)
                notifyGift(call, answer, socket)
            }
            answer
        }
    }

    /** The gift just given, as the room's members get it: giver, receivers (with their love in the room), gift, count and its banner with the words. */
    private fun notifyGift(call: StandInServer.Call, answer: Any?, socket: Socket) {
        @Suppress("UNCHECKED_CAST")
        val gift = (answer as Map<String, Any?>)["gift"] as Map<String, Any?>
        val channelId = call.require("channelId")
        val love = call.store.rooms.love
        fun giftUser(user: Store.User) = App.GiftUser.newBuilder().setUserId(user.userId).setNickName(user.nickname)
            .setAvatarUrl(user.avatarUrl).setAccountId(user.accountId).setLoveNum(love["$channelId:${user.userId}"] ?: 0)
        val notification = App.GiftNotification.newBuilder().setChannelId(channelId).setSendUser(giftUser(call.requireUser()))
            .addAllTargetUsers(call.args.getAsJsonArray("targetIds").mapNotNull { call.store.users[it.asString]?.let(::giftUser)?.build() })
            .setGiftConfig(App.GiftConfig.newBuilder().setId(gift["id"] as Long).setName(gift["name"] as String)
                .setIconUrl(gift["iconUrl"] as String).setEffects(gift["effects"] as String).setValue(gift["value"] as Int).setLoveNum(gift["value"] as Int))
            .setGiftNum((call.int("giftCount") ?: 1).coerceAtLeast(1)).setTimestamp(System.currentTimeMillis())
            .setShowBanner(answer["isGiftBanner"] as Int).setBannerContent(call.str("bannerContent").orEmpty())
        socket.push(call.store.rooms.members[channelId].orEmpty(), App.Response.newBuilder().setGiftNotification(notification).build())
    }

    /** The gift's worth (its love for each receiver) goes into the room's rocket, and the change to the room. */
    private fun fill(call: StandInServer.Call, answer: Any?, socket: Socket) {
        @Suppress("UNCHECKED_CAST")
        val love = ((answer as Map<String, Any?>)["lovenum"] as? Number)?.toLong() ?: 0L
        val receivers = call.args.getAsJsonArray("targetIds")?.size() ?: 0
        val channelId = call.require("channelId")
        val rockets = call.store.roomPlay.rockets
        val made = channelId !in rockets
        val rocket = rockets.getOrPut(channelId) { RoomPlayEndpoints.Rocket(channelId) }
        val giver = call.requireUser()
        rocket.diamonds += love * receivers
        rocket.lastGiver = giver
        val launched = rocket.diamonds >= rocket.levelValues.last()
        if (launched) {
            rocket.level = 1
            rocket.diamonds = 0
            rocket.endTime = System.currentTimeMillis() + 300_000L
        }
        while (rocket.level < rocket.levelValues.size - 1 && rocket.diamonds >= rocket.levelValues[rocket.level]) rocket.level++
        val notification = App.MillionRocketNotification.newBuilder()
            .setChannelId(channelId).setUserId(giver.userId).setNickname(giver.nickname).setAvatarUrl(giver.avatarUrl)
            .setRocketLevel(rocket.level).setMaxLevel(rocket.levelValues.size - 1).setCountdown(rocket.countdown)
            .setRocketLevelValue(rocket.diamonds).setCurrentLevelValue(rocket.levelValues[rocket.level - 1])
            .setNextLevelValue(rocket.levelValues[rocket.level.coerceAtMost(rocket.levelValues.size - 1)])
            .setStatus(if (launched) 3 else if (made) 1 else 2)
        socket.push(call.store.rooms.members[channelId].orEmpty(), App.Response.newBuilder().setMillionRocketNotification(notification).build())
    }
}
