/*
 * Plays video from a lazily created MediaPlayer onto this TextureView, which registers itself as
 * its own surface listener. When the texture becomes available, the player gets a Surface wrapping
 * it and the texture is kept in st. If the view sits in a ComponentActivity, a lifecycle observer
 * pauses a playing player on pause, restarts it on resume only if that pause happened, and
 * releases player and texture on destroy.
 */
package com.aldavia.boba.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.player.ContractFormState
import app.player.MediaPlayerFactory
import tv.danmaku.android.log.BLog

class VideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr), TextureView.SurfaceTextureListener {
    private val tag = "VideoView"

    private val mediaPlayerLazy = lazy(MediaPlayerFactory.CREATE_MEDIA_PLAYER)
    val mediaPlayer: MediaPlayer
        get() = mediaPlayerLazy.value as MediaPlayer
    /**
     * Starts as Idle; only onPause sets Paused and only onResume turns that into Playing, so
     * resume never starts a video the observer did not pause.
     */
    private var state = ContractFormState.Idle
    var st: SurfaceTexture? = null

    init {
        surfaceTextureListener = this

        val activity = context as? ComponentActivity
        activity?.lifecycle
            ?.addObserver(object : DefaultLifecycleObserver {

                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    mediaPlayer.release()
                    st?.release()
                }

                override fun onPause(owner: LifecycleOwner) {
                    super.onPause(owner)
                    BLog.i(tag, "pause")
                    // isInitialized avoids building the player just to ask whether it is playing.
                    if (mediaPlayerLazy.isInitialized() && mediaPlayer.isPlaying) {
                        mediaPlayer.pause()
                        state = ContractFormState.Paused
                    }
                }

                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                    BLog.i(tag, "resume")
                    if (state == ContractFormState.Paused) {
                        mediaPlayer.start()
                        state = ContractFormState.Playing
                    }
                }
            })
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        BLog.d(tag, "onSurfaceTextureAvailable")
        st = surface
        // A surface is attached in any state; the player accepts it before and after prepare.
        mediaPlayer.setSurface(Surface(surface))
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        BLog.d(tag, "onSurfaceTextureSizeChanged")
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        BLog.d(tag, "onSurfaceTextureDestroyed")
        // Returning true lets TextureView release the texture itself, which here happens only once
        // the view holds no texture; otherwise release is left to onDestroy through st.
        return surfaceTexture == null
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit
}
