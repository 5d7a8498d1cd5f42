package app.coroutine3

/** Where cached effect images are kept: one folder per kind. */
enum class CacheScope(val dirName: String) {
    Gift("gift_cache"),
    Entrance("entrance_cache")
}
