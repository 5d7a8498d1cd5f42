package standin.server

import java.util.UUID

/**
 * Stand-in endpoints for the voice room's plays (job 4b): PK rounds (created, closed, their topics and
 * history, shown to whoever joins the room while one runs), the million rockets of a room, the cinema of a
 * video room (its play list and the video playing, which comes with the room on joining) and the music box's songs
 * (the hot list, each user's own list; the files served under music/), and the tarot rounds (three cards dealt to
 * each seated user, read, shown or folded; the room's round comes with the room on joining). PK
 * operations share rest/channel/operate with the room's other operations: this set serves the PK
 * operate types and passes the others on to the handler registered before it.
 */
object RoomPlayEndpoints : StandInServer.Endpoints {

    /** One PK round; type 0 one against one, 1 team against team; the times in milliseconds. */
    class Pk(val channelId: String, val type: Int, val topic: String, minutes: Int, val red: List<String>, val blue: List<String>) {
        val roundId: String = UUID.randomUUID().toString().replace("-", "").substring(0, 12)
        val duration = minutes * 60_000L
        val createTime = System.currentTimeMillis()
        var endTime = createTime + duration
        var redScore = 0
        var blueScore = 0
        var running = true
        /** A room PK (type 2): the invited room, the blue side (the inviting room, channelId, is red). */
        var blueChannelId: String? = null
    }

    /** A room's rocket: its level, the diamonds given so far and the levels' thresholds. */
    class Rocket(val channelId: String, var level: Int = 1, var diamonds: Long = 0, val levelValues: List<Long> = listOf(0L, 1_000L, 5_000L, 20_000L)) {
        var lastGiver: Store.User? = null
        /** The round's end: the app counts the rocket down to it (seconds left, as its countdown). */
        var endTime = System.currentTimeMillis() + 300_000L
        val countdown: Int get() = ((endTime - System.currentTimeMillis()) / 1000).coerceAtLeast(0).toInt()
    }

    /** A video of a cinema's play list; url is where it plays from; videoType 0 a common video, 1 a web video (a page). */
    class Video(val videoId: Int, val name: String, val url: String?, val uploaderId: String, val duration: Long = 60_000L) {
        var playId = videoId
        var videoType = 0
    }

    /** A video room's cinema: its play list, the video playing and the users who manage it besides the owner. */
    class Cinema {
        val playList = ArrayList<Video>()
        var playing: Video? = null
        val managers = HashSet<String>()
    }

    /** A song of the music box: its file's bytes, served at url (under this server's music/). */
    class Song(val id: Int, val name: String, val singer: String, val url: String, val bytes: ByteArray, val uploader: String = "") {
        val md5: String = java.security.MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { String.format("%02x", it.toInt() and 255) }
    }

    /** A tarot seat: state 0 no card, 1 dealt and unread, 2 read, 3 shown, 4 folded; cards as (point 1-13, suit 1-4). */
    class TarotSeat(val userId: String, var state: Int, val cards: List<Pair<Int, Int>>)

    /** A room's tarot round: stage 1 running, 2 finished; the seats dealt when it started. */
    class Tarot(val channelId: String, val seats: List<TarotSeat>) {
        val roundId: String = UUID.randomUUID().toString().replace("-", "").substring(0, 12)
        var stage = 1
    }

    /** What these endpoints hold, one per [Store]. */
    class State {
        /** Every PK round, oldest first. */
        val pks = ArrayList<Pk>()
        /** The PK topics, each within the 10 characters that the app's topic field takes. */
        val topics = mutableListOf("Best song", "Best story", "Best joke")
        val rockets = HashMap<String, Rocket>()
        /** channelId to the room's cinema. */
        val cinemas = HashMap<String, Cinema>()
        /** The music box's hot songs, and userId to the ids of the songs in that user's own list. */
        val songs = ArrayList<Song>()
        val myMusic = HashMap<String, LinkedHashSet<Int>>()
        /** channelId to the room's last tarot round. */
        val tarots = HashMap<String, Tarot>()

        /** The room's round that is neither closed nor past its end time. */
        fun runningPk(channelId: String): Pk? =
            pks.lastOrNull { (it.channelId == channelId || it.blueChannelId == channelId) && it.running && System.currentTimeMillis() < it.endTime }
    }

    override fun register(server: StandInServer) {
        val operate = server.handlerOf("rest/channel/operate")
        server.on("rest/channel/operate") { call ->
            when (call.str("operateType")) {
                "109" -> createPk(call)
                "110" -> closePk(call)
                // a gift, bought or from the bag, given in a running round counts for the receivers' teams
                "306", "312" -> scoreGift(call, (operate ?: throw StandInServer.Failure(107, "no handler for rest/channel/operate"))(call))
                else -> (operate ?: throw StandInServer.Failure(107, "no handler for rest/channel/operate"))(call)
            }
        }
        // the room's PK feature is on, and a running round comes with the room
        val join = server.handlerOf("rest/channel/join")
        if (join != null) server.on("rest/channel/join") { call ->
            @Suppress("UNCHECKED_CAST")
            val joined = join(call) as Map<String, Any?>
            @Suppress("UNCHECKED_CAST")
            val status = (joined["activeStatus"] as? Map<String, Any?>).orEmpty() + ("pkGame" to 1)
            val pk = call.store.roomPlay.runningPk(call.require("channelId"))
            val cinema = call.store.roomPlay.cinemas[call.require("channelId")]
            val tarot = call.store.roomPlay.tarots[call.require("channelId")]
            joined + mapOf("tarotActive" to tarot?.let { tarotBean(it, call.requireUser().userId) }, "activeStatus" to status, "activityInfo" to pk?.let { mapOf("pkGame" to pkBean(call.store, it)) },
                "videoInfo" to cinema?.let { mapOf("playVideo" to it.playing?.let(::videoDetail), "carouselPerm" to 0, "manager" to manager(call, it)) })
        }
        // the room's refresh carries its running round (none: the app ends the round it shows)
        val realTime = server.handlerOf("rest/channel/real_time_info")
        if (realTime != null) server.on("rest/channel/real_time_info") { call ->
            @Suppress("UNCHECKED_CAST")
            val info = realTime(call) as Map<String, Any?>
            info + ("pkGame" to call.store.roomPlay.runningPk(call.require("channelId"))?.let { pkBean(call.store, it) })
        }
        server.on("rest/channel/pk/topics") { call ->
            call.requireUser()
            call.store.roomPlay.topics.mapIndexed { i, name -> mapOf("code" to "T$i", "name" to name, "id" to "$i", "status" to "1") }
        }
        server.on("rest/channel/pk/log") { call ->
            call.requireUser()
            val id = call.require("channelId")
            val done = call.store.roomPlay.pks.filter { (it.channelId == id || it.blueChannelId == id) && it !== call.store.roomPlay.runningPk(id) }.reversed().map { pkBean(call.store, it) }
            val size = (call.int("size") ?: 20).coerceAtLeast(1)
            val current = (call.int("current") ?: 1).coerceAtLeast(1)
            mapOf("current" to current, "size" to size, "total" to done.size, "pages" to (done.size + size - 1) / size,
                "records" to done.drop((current - 1) * size).take(size))
        }
        server.on200("rest/video/play/list") { call ->
            val cinema = cinema(call)
            mapOf("plays" to cinema.playList.map { playListItem(call.store, it) }, "index" to cinema.playList.indexOf(cinema.playing))
        }
        server.on200("rest/video/play/power") { call -> mapOf("manager" to manager(call, cinema(call))) }
        server.on("rest/active/tarot/start_round") { call ->
            val user = call.requireUser()
            val room = call.store.home.rooms.firstOrNull { it.channelId == call.require("channelId") }
                ?: throw StandInServer.Failure(100040, "no such room")
            if (call.store.rooms.roleOf(room, user.userId) == "NORMAL") throw StandInServer.Failure(100041, "no permission")
            if (call.store.roomPlay.tarots[room.channelId]?.stage == 1) throw StandInServer.Failure(100046, "a round is running")
            val seated = call.store.rooms.seatsOf(room.channelId).filterNotNull()
            val tarot = Tarot(room.channelId, seated.map { id -> TarotSeat(id, 1, List(3) { (1..13).random() to (1..4).random() }) })
            call.store.roomPlay.tarots[room.channelId] = tarot
            tarotBean(tarot, user.userId)
        }
        // operateType 2 reads the own cards, 3 shows them, 4 folds them; once shown or folded they stay so
        server.on("rest/active/tarot/operate_cards") { call ->
            val user = call.requireUser()
            val tarot = runningTarot(call)
            val seat = tarot.seats.firstOrNull { it.userId == user.userId } ?: throw StandInServer.Failure(100047, "no cards")
            val type = call.int("operateType")
            if (seat.state >= 3 && type != 2) throw StandInServer.Failure(100048, "cards already shown or folded")
            if (type !in 2..4) throw StandInServer.Failure(100, "bad operateType")
            if (type != 2 || seat.state < 2) seat.state = type!!
            tarotBean(tarot, user.userId)
        }
        server.on("rest/active/tarot/finish_round") { call ->
            val user = call.requireUser()
            val tarot = runningTarot(call)
            tarot.stage = 2
            tarotBean(tarot, user.userId)
        }
        server.on("rest/music/hot_music") { call ->
            call.requireUser()
            val text = call.str("searchStr").orEmpty()
            songPage(call.store.roomPlay.songs.filter { it.name.contains(text, ignoreCase = true) })
        }
        server.on("rest/music/mine") { call ->
            val mine = call.store.roomPlay.myMusic[call.requireUser().userId].orEmpty()
            songPage(call.store.roomPlay.songs.filter { it.id in mine })
        }
        server.on("rest/music/hot_music/add_to_mine") { call ->
            val user = call.requireUser()
            val id = call.int("fileId")
            if (call.store.roomPlay.songs.none { it.id == id }) throw StandInServer.Failure(100045, "no such song")
            call.store.roomPlay.myMusic.getOrPut(user.userId) { LinkedHashSet() }.add(id!!)
            null
        }
        // every user may upload songs
        server.on("rest/music/upload/perm") { call -> call.requireUser(); true }
        server.on200("rest/millionRocket/rockets") { call ->
            call.requireUser()
            val rocket = call.store.roomPlay.rockets[call.require("channelId")]
            listOfNotNull(rocket?.let { rocketBean(it) })
        }
    }

    /** The room's running round named by roundId. */
    private fun runningTarot(call: StandInServer.Call): Tarot {
        val tarot = call.store.roomPlay.tarots[call.require("channelId")]
        if (tarot == null || tarot.stage != 1 || tarot.roundId != call.str("roundId")) throw StandInServer.Failure(100049, "no such round")
        return tarot
    }

    /** A round as TarotCommonResponse reads it: everyone's seat with the cards shown, and the asker's own seat with its read cards. */
    private fun tarotBean(tarot: Tarot, userId: String): Map<String, Any?> {
        fun seat(seat: TarotSeat, cards: Boolean) = mapOf("userId" to seat.userId, "state" to seat.state,
            "cards" to if (cards) seat.cards.map { mapOf("point" to it.first, "suit" to it.second) } else null)
        return mapOf("stage" to tarot.stage, "roundId" to tarot.roundId, "seats" to tarot.seats.map { seat(it, it.state == 3) },
            "ownSeat" to tarot.seats.firstOrNull { it.userId == userId }?.let { seat(it, it.state >= 2) })
    }

    /** Songs as one page of MusicBean (tag 1: a song, not an accompaniment). */
    private fun songPage(songs: List<Song>) = mapOf("current" to 1, "size" to 1000, "total" to songs.size, "pages" to 1, "records" to songs.map {
        mapOf("id" to it.id.toString(), "md5" to it.md5, "musicName" to it.name, "fileName" to it.url.substringAfterLast('/'),
            "suffixName" to it.url.substringAfterLast('.'), "singer" to it.singer, "note" to null, "creator" to it.uploader, "ctime" to null,
            "path" to it.url, "icon" to null, "size" to it.bytes.size.toLong(), "status" to 1, "hot" to 1, "verify" to 1, "tag" to 1)
    })

    /** The owner of the room and the cinema's managers manage it: 1, else 0. */
    private fun manager(call: StandInServer.Call, cinema: Cinema): Int {
        val user = call.requireUser()
        val room = call.store.home.rooms.firstOrNull { it.channelId == call.require("channelId") }
        return if (room?.ownerId == user.userId || user.userId in cinema.managers) 1 else 0
    }

    private fun cinema(call: StandInServer.Call): Cinema =
        call.store.roomPlay.cinemas[call.require("channelId")] ?: throw StandInServer.Failure(100044, "no cinema in this room")

    /** A video as VideoDetailBean reads it (a common video plays from its 480p address, a web video's page is there too). */
    private fun videoDetail(video: Video) = mapOf(
        "videoId" to video.videoId, "name" to video.name, "duration" to video.duration, "coverUrl" to null, "auditState" to 1,
        "userId" to video.uploaderId, "carouselPerm" to 0, "manager" to 0, "video480Url" to video.url, "playStatus" to 1,
        "position" to 0L, "syncInterval" to 10, "snapshotId" to 0L, "videoType" to video.videoType
    )

    /** A play list entry as VideoPlayListItemBean reads it (type 0: a single video). */
    private fun playListItem(store: Store, video: Video): Map<String, Any?> {
        val uploader = store.users[video.uploaderId]
        return mapOf(
            "playId" to video.playId, "videoId" to video.videoId, "title" to video.name, "name" to video.name, "type" to 0,
            "coverUrl" to null, "duration" to video.duration, "auditState" to 1, "collectState" to 0, "userId" to video.uploaderId,
            "nickname" to (uploader?.nickname ?: ""), "createTimestamp" to 0L, "parentId" to null, "videoCount" to 1,
            "avatarUrl" to uploader?.avatarUrl, "status" to 1, "videoType" to video.videoType
        )
    }

    /** operateType 109: the owner starts a round in a room with none running; a one-against-one round names both players. */
    private fun createPk(call: StandInServer.Call): Map<String, Any?> {
        val user = call.requireUser()
        val room = call.store.home.rooms.firstOrNull { it.channelId == call.require("channelId") }
            ?: throw StandInServer.Failure(100040, "no such room")
        if (room.ownerId != user.userId) throw StandInServer.Failure(100041, "no permission")
        val state = call.store.roomPlay
        if (state.runningPk(room.channelId) != null) throw StandInServer.Failure(100042, "a PK is running")
        val topic = call.require("topic")
        val minutes = call.int("duration")?.takeIf { it > 0 } ?: throw StandInServer.Failure(100, "missing duration")
        val type = call.int("pkType") ?: 1
        // one against one: the two players named; teams: who sits on seats 1-4 (red) and 5-8 (blue)
        val seats = call.store.rooms.seatsOf(room.channelId)
        val red = if (type == 0) call.str("redTeam").orEmpty().split(",").filter { it.isNotEmpty() } else (1..4).mapNotNull { seats[it] }
        val blue = if (type == 0) call.str("blueTeam").orEmpty().split(",").filter { it.isNotEmpty() } else (5..8).mapNotNull { seats[it] }
        if (type == 0 && (red.size != 1 || blue.size != 1)) throw StandInServer.Failure(100, "two players needed")
        val pk = Pk(room.channelId, type, topic, minutes, red, blue)
        state.pks.add(pk)
        return pkBean(call.store, pk)
    }

    /** The gift's love to each receiver goes to the score of the receiver's team; the answer carries the round. */
    private fun scoreGift(call: StandInServer.Call, sent: Any?): Any? {
        val pk = call.store.roomPlay.runningPk(call.require("channelId")) ?: return sent
        @Suppress("UNCHECKED_CAST")
        val answer = sent as Map<String, Any?>
        val love = (answer["lovenum"] as? Number)?.toInt() ?: 0
        call.args.getAsJsonArray("targetIds")?.map { it.asString }.orEmpty().forEach {
            if (it in pk.red) pk.redScore += love else if (it in pk.blue) pk.blueScore += love
        }
        return answer + ("pkGame" to pkBean(call.store, pk))
    }

    /** operateType 110: the running round of the room, named by its id, ends; the answer holds its final scores. */
    private fun closePk(call: StandInServer.Call): Map<String, Any?> {
        call.requireUser()
        val pk = call.store.roomPlay.runningPk(call.require("channelId"))
        if (pk == null || pk.roundId != call.str("pkRoundId")) throw StandInServer.Failure(100043, "no such PK")
        pk.running = false
        pk.endTime = System.currentTimeMillis()
        return pkBean(call.store, pk)
    }

    /** A round as PKInfoBean reads it: status 1 running, 0 finished. */
    fun pkBean(store: Store, pk: Pk): Map<String, Any?> = mapOf(
        "pkRoundId" to pk.roundId, "channelId" to pk.channelId, "type" to pk.type, "topic" to pk.topic,
        "duration" to pk.duration, "createTime" to pk.createTime, "endTime" to pk.endTime, "systemTime" to System.currentTimeMillis(),
        "redTeamScore" to pk.redScore, "blueTeamScore" to pk.blueScore, "status" to if (store.roomPlay.runningPk(pk.channelId) === pk) 1 else 0,
        "participants" to pk.red.mapNotNull { store.users[it] }.map { player(it, "RED") } + pk.blue.mapNotNull { store.users[it] }.map { player(it, "BLUE") },
        "pkBossUsers" to emptyList<Any>(),
        "redChannelInfo" to pk.blueChannelId?.let { RoomPkInviteEndpoints.channelBean(store, pk.channelId) },
        "blueChannelInfo" to pk.blueChannelId?.let { RoomPkInviteEndpoints.channelBean(store, it) }
    )

    private fun player(user: Store.User, team: String) = mapOf(
        "userId" to user.userId, "accountId" to user.accountId.toString(), "nickname" to user.nickname,
        "avatarUrl" to user.avatarUrl, "gender" to user.gender, "team" to team
    )

    /** A rocket as MillionRocketResponseInfoBean reads it. */
    private fun rocketBean(rocket: Rocket) = mapOf(
        "channelId" to rocket.channelId, "userId" to rocket.lastGiver?.userId, "nickname" to rocket.lastGiver?.nickname,
        "avatarUrl" to rocket.lastGiver?.avatarUrl, "rocketLevel" to rocket.level, "maxLevel" to rocket.levelValues.size - 1,
        "countdown" to rocket.countdown, "rocketLevelValue" to rocket.diamonds,
        "currentLevelValue" to rocket.levelValues[rocket.level - 1], "nextLevelValue" to rocket.levelValues[rocket.level.coerceAtMost(rocket.levelValues.size - 1)]
    )
}
