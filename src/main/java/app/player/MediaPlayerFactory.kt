package app.player

import android.media.MediaPlayer

/** Makes VideoView's media player when the view first reads it. */
object MediaPlayerFactory {
    @JvmField
    val CREATE_MEDIA_PLAYER: () -> MediaPlayer = { MediaPlayer() }
}
