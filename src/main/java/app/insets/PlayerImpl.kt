/*
 * Reads the ExoPlayer's values fresh on each call and stores none. playbackInfo builds a new
 * PlaybackInfo on every access, and its getters also read the player live.
 */
package app.insets

import androidx.media3.common.PlaybackException
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer

/** The player state the playback metrics read, over an ExoPlayer. */
class PlayerImpl(val player: ExoPlayer) {
    inner class PlaybackInfo {
        val playbackError: PlaybackException? get() = player.playerError
        val suppressionReason: Int get() = player.playbackSuppressionReason
    }

    val playbackInfo: PlaybackInfo get() = PlaybackInfo()
    fun currentTracks(): Tracks = player.currentTracks
    fun playbackState(): Int = player.playbackState
    fun playWhenReady(): Boolean = player.playWhenReady
    /**
     * Throws IllegalStateException when called from any thread other than the one running the
     * player's application looper.
     */
    fun verifyApplicationThread() = check(player.applicationLooper.thread == Thread.currentThread())
}
