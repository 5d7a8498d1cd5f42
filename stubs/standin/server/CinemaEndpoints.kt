package standin.server

/**
 * Stand-in endpoints for the cinema's own video lists (job 4b): each user's favourites (starred from the player,
 * unstarred and sorted in the favourites editor), the videos each user added by uploading (recorded after the object
 * store PUT, found again by their MD5, removed and sorted in the uploads editor), and the videos of a video set.
 * The videos are those of the rooms' play lists (RoomPlayEndpoints) and those held here.
 */
object CinemaEndpoints : StandInServer.Endpoints {

    /** An upload recorded under its file's MD5, as MyUploadHistoryBean reads it; videoId is the video it made. */
    class Record(val md5: String, val obsUrl: String, val videoSize: Long, val videoName: String, val devicePath: String, val videoId: Int)

    /** What these endpoints hold, one per [Store]. */
    class State {
        /** Videos in no room's play list (uploads, the videos of sets), by id. */
        val videos = LinkedHashMap<Int, RoomPlayEndpoints.Video>()
        /** Ids of the videos still in audit (auditState 0); the others are audited (1). */
        val auditing = HashSet<Int>()
        /** userId to the ids of the user's favourite videos, in the user's order. */
        val favourites = HashMap<String, MutableList<Int>>()
        /** userId to the ids of the videos the user added, in the user's order. */
        val uploads = HashMap<String, MutableList<Int>>()
        /** A video set's id to the ids of its videos. */
        val sets = HashMap<Int, MutableList<Int>>()
        /** The recorded uploads, by MD5. */
        val records = HashMap<String, Record>()
        var nextVideoId = 10_000
    }

    override fun register(server: StandInServer) {
        // selectType 1: the user's favourites, 3: the user's uploads
        server.on("rest/video/list") { call ->
            val user = call.requireUser()
            val state = call.store.cinema
            val ids = when (call.int("selectType")) {
                1 -> state.favourites[user.userId].orEmpty()
                3 -> state.uploads[user.userId].orEmpty()
                else -> throw StandInServer.Failure(100, "bad selectType")
            }
            page(call, ids.mapNotNull { video(call.store, it) }, null)
        }
        // operateType 100 stars the videos, 101 unstars them
        server.on("rest/video/collect/operate") { call ->
            val user = call.requireUser()
            val mine = call.store.cinema.favourites.getOrPut(user.userId) { ArrayList() }
            val ids = ids(call)
            if (ids.any { video(call.store, it) == null }) throw StandInServer.Failure(100050, "no such video")
            when (call.int("operateType")) {
                100 -> ids.filter { it !in mine }.forEach { mine.add(it) }
                101 -> mine.removeAll(ids)
                else -> throw StandInServer.Failure(100, "bad operateType")
            }
            null
        }
        // moves videoId before targetVideoId (0: to the end) in the favourites (selectType 1) or uploads (3)
        server.on("rest/video/sort") { call ->
            val user = call.requireUser()
            val list = when (call.int("selectType")) {
                1 -> call.store.cinema.favourites[user.userId]
                3 -> call.store.cinema.uploads[user.userId]
                else -> throw StandInServer.Failure(100, "bad selectType")
            } ?: throw StandInServer.Failure(100050, "no such video")
            val id = call.int("videoId") ?: throw StandInServer.Failure(100, "missing videoId")
            val target = call.int("targetVideoId") ?: 0
            if (id !in list || (target != 0 && target !in list)) throw StandInServer.Failure(100050, "no such video")
            list.remove(id)
            if (target == 0) list.add(id) else list.add(list.indexOf(target), id)
            null
        }
        // the user's added videos leave the uploads and every set
        server.on("rest/video/upload/remove") { call ->
            val user = call.requireUser()
            val ids = ids(call)
            val mine = call.store.cinema.uploads[user.userId].orEmpty()
            if (ids.isEmpty() || ids.any { it !in mine }) throw StandInServer.Failure(100051, "not your video")
            call.store.cinema.uploads[user.userId]!!.removeAll(ids)
            call.store.cinema.sets.values.forEach { it.removeAll(ids) }
            null
        }
        // the videos of the set videoId
        server.on("rest/video/secondList") { call ->
            call.requireUser()
            val setId = call.int("videoId") ?: throw StandInServer.Failure(100, "missing videoId")
            val ids = call.store.cinema.sets[setId] ?: throw StandInServer.Failure(100050, "no such set")
            page(call, ids.mapNotNull { video(call.store, it) }, setId)
        }
        // an upload already recorded under this MD5, else ERROR_FILE_NOT_EXISTED
        server.on("rest/video/upload/check") { call ->
            call.requireUser()
            val record = call.store.cinema.records[call.require("md5")] ?: throw StandInServer.Failure(300000, "file not existed")
            mapOf("devicePath" to record.devicePath, "obsUrl" to record.obsUrl, "md5" to record.md5, "status" to 1,
                "videoSize" to record.videoSize, "videoName" to record.videoName)
        }
        // an uploaded file recorded: a new video, added to the user's uploads
        server.on("rest/video/upload/record") { call ->
            val user = call.requireUser()
            val state = call.store.cinema
            val video = RoomPlayEndpoints.Video(state.nextVideoId++, call.require("videoName"), call.require("obsUrl"), user.userId)
            state.videos[video.videoId] = video
            state.uploads.getOrPut(user.userId) { ArrayList() }.add(video.videoId)
            state.records[call.require("md5")] = Record(call.require("md5"), video.url!!, call.long("videoSize") ?: 0L,
                video.name, call.str("devicePath").orEmpty(), video.videoId)
            null
        }
    }

    /** A video held here or in a room's play list. */
    fun video(store: Store, id: Int): RoomPlayEndpoints.Video? =
        store.cinema.videos[id] ?: store.roomPlay.cinemas.values.asSequence().flatMap { it.playList.asSequence() }.firstOrNull { it.videoId == id }

    private fun ids(call: StandInServer.Call): List<Int> =
        call.args.get("videoIds")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asInt } ?: emptyList()

    /** One page (current, size) of the videos as VideoPlayListItemBean reads them; parentId: the set they are in. */
    private fun page(call: StandInServer.Call, videos: List<RoomPlayEndpoints.Video>, parentId: Int?): Map<String, Any?> {
        val size = (call.int("size") ?: 20).coerceAtLeast(1)
        val current = (call.int("current") ?: 1).coerceAtLeast(1)
        val starred = call.store.cinema.favourites[call.requireUser().userId].orEmpty()
        val records = videos.drop((current - 1) * size).take(size).map { video ->
            val uploader = call.store.users[video.uploaderId]
            mapOf(
                "playId" to video.playId, "videoId" to video.videoId, "title" to video.name, "name" to video.name, "type" to 0,
                "coverUrl" to null, "duration" to video.duration, "auditState" to if (video.videoId in call.store.cinema.auditing) 0 else 1,
                "collectState" to if (video.videoId in starred) 1 else 0, "userId" to video.uploaderId,
                "nickname" to (uploader?.nickname ?: ""), "createTimestamp" to 0L, "parentId" to parentId, "videoCount" to 1,
                "avatarUrl" to uploader?.avatarUrl, "status" to 1, "videoType" to video.videoType
            )
        }
        return mapOf("current" to current, "size" to size, "total" to videos.size, "pages" to (videos.size + size - 1) / size, "records" to records)
    }
}
