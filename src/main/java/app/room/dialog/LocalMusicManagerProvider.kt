package app.room.dialog

/** The one music manager of the process, shared by the room music box and its lists. */
object LocalMusicManagerProvider {
    @get:JvmName("sharedInstance")
    private val instance by lazy { MusicDownloadManager() }

    fun get(): MusicDownloadManager = instance

    // The same manager under the name the search screen asks for it
    fun getInstance(): MusicDownloadManager = instance
}
