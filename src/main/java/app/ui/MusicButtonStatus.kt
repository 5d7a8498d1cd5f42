package app.ui

/**
 * What a MusicButton shows and which of its callbacks a click runs. The music lists also name the
 * playing, downloaded and uploaded states STATUS_PLAY, STATUS_LOADED and STATUS_UPLOADED.
 */
enum class MusicButtonStatus {
    /** Not in my list yet: the add icon. */
    STATUS_UNADD,
    /** A local file not uploaded: the upload icon. */
    STATUS_UPLOAD,
    /** Added to my list. */
    STATUS_ADDED,
    STATUS_NEWEST,
    /** This track is playing: the pause icon. */
    STATUS_PLAYING,
    /** Downloaded and not playing: the play icon. */
    STATUS_PAUSE,
    /** Not downloaded: the download icon. */
    STATUS_LOAD,
    /** Downloaded. */
    STATUS_LOADD,
    /** Downloading or uploading: the progress arc. */
    STATUS_LOADING;

    companion object {
        @JvmField val STATUS_PLAY = STATUS_PLAYING
        @JvmField val STATUS_LOADED = STATUS_LOADD
        @JvmField val STATUS_UPLOADED = STATUS_ADDED
    }
}
