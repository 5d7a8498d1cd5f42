package com.aldavia.boba.view

import android.content.Context
import android.util.AttributeSet
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.ui.PlayerView
import app.player.ActionRunnable
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import tv.danmaku.android.log.BLog

class ExoVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlayerView(context, attrs, defStyleAttr) {
    private val tag = "ExoVideoView"

    /**
     * The player is created on first read of mediaPlayer, not when the view is built.
     */
    private val mediaPlayerLazy = lazy(ActionRunnable(context, 0))
    val mediaPlayer: ExoPlayer
        get() = mediaPlayerLazy.value as ExoPlayer

    init {

        // 4 = zoom
        resizeMode = 4
        useController = false

        // Lifecycle handling is attached only when the context is a ComponentActivity; in any
        // other context the player is never released or paused here.
        val activity = context as? ComponentActivity
        activity?.lifecycle
            ?.addObserver(object : DefaultLifecycleObserver {

                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    // Release the player and everything it holds: ExoPlayer.release logs the
                    // player's identity and the media3 modules, stops playback, releases the audio
                    // track, audio focus, surface and analytics listeners, and leaves the player idle.
                    mediaPlayer.release()
                }

                override fun onPause(owner: LifecycleOwner) {
                    super.onPause(owner)
                    BLog.i(tag, "pause")
                    // Pausing happens only while the player is set to play, including while buffering.
                    if (mediaPlayer.playWhenReady) {
                        mediaPlayer.playWhenReady = false
                    }
                }

                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                    BLog.i(tag, "resume")
                    // 2 = buffering, 3 = ready
                    if (mediaPlayer.playbackState == Player.STATE_BUFFERING
                        || mediaPlayer.playbackState == Player.STATE_READY
                    ) {
                        mediaPlayer.playWhenReady = true
                    }
                }
            })
    }
}
