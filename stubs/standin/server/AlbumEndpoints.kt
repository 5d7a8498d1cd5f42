package standin.server

/**
 * Stand-in endpoints for the profile editor's picture wall (job 2, profile): a user's pictures
 * (rest/user/photo_album/mine) and how many times the caller has replaced one
 * (rest/user/photo_album/replaceSum), answered from the [Store]'s albums; the caller adds a picture
 * (rest/user/photo_album/upload, last; the app counts only code 1 as its success) and removes one of theirs
 * (rest/user/photo_album/del); the profile editor replaces the avatar (rest/user/photo_album/replace, photoType 1,
 * counted) or one of the caller's pictures in place (photoType 0, by id).
 */
object AlbumEndpoints : StandInServer.Endpoints {

    /** A picture of a user's wall as the app's PictureBean reads it; defaultPhoto 1 is the cover. */
    class Picture(val id: Long, val url: String, val sort: Int, val cover: Boolean = false)

    /** What the album endpoints hold, one per [Store]: each user's pictures and replacement count. */
    class State {
        val pictures = HashMap<String, MutableList<Picture>>()
        val replaced = HashMap<String, Int>()
    }

    override fun register(server: StandInServer) {
        server.on("rest/user/photo_album/mine") { call ->
            val userId = call.require("userId")
            call.store.albums.pictures[userId].orEmpty().sortedBy { it.sort }.map {
                mapOf("id" to it.id, "url" to it.url, "sort" to it.sort, "userId" to userId, "defaultPhoto" to if (it.cover) 1 else 0, "status" to 1)
            }
        }
        server.on("rest/user/photo_album/upload") { call ->
            val userId = call.requireUser().userId
            val all = call.store.albums.pictures
            val mine = all.getOrPut(userId) { ArrayList() }
            val picture = Picture((all.values.flatten().maxOfOrNull { it.id } ?: 0) + 1, call.require("url"), (mine.maxOfOrNull { it.sort } ?: -1) + 1)
            mine.add(picture)
            mapOf("id" to picture.id, "url" to picture.url, "sort" to picture.sort, "userId" to userId, "defaultPhoto" to 0, "status" to 1)
        }
        server.successCode["rest/user/photo_album/upload"] = 1
        server.on("rest/user/photo_album/replace") { call ->
            val user = call.requireUser()
            val url = call.require("url")
            if (call.int("photoType") == 1) {
                user.avatarUrl = url
                call.store.albums.replaced[user.userId] = (call.store.albums.replaced[user.userId] ?: 0) + 1
                return@on null
            }
            val mine = call.store.albums.pictures[user.userId] ?: ArrayList()
            val index = mine.indexOfFirst { it.id == call.long("id") }
            if (index < 0) throw StandInServer.Failure(100050, "no such picture")
            val picture = Picture(mine[index].id, url, mine[index].sort, mine[index].cover)
            mine[index] = picture
            mapOf("id" to picture.id, "url" to picture.url, "sort" to picture.sort, "userId" to user.userId, "defaultPhoto" to if (picture.cover) 1 else 0, "status" to 1)
        }
        server.on("rest/user/photo_album/del") { call ->
            val id = call.require("id").toLong()
            if (call.store.albums.pictures[call.requireUser().userId]?.removeIf { it.id == id } != true) throw StandInServer.Failure(100050, "no such picture")
            null
        }
        server.on("rest/user/photo_album/replaceSum") { call -> call.store.albums.replaced[call.requireUser().userId] ?: 0 }
    }
}
