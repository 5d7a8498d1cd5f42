package app.room.dialog

/** The list a song to download was picked from; MusicDownloadManager.startDownload looks it up there by ordinal. */
enum class MusicSource {
    HOT_MUSIC,
    MY_MUSIC,
    SEARCH_MUSIC,
}
