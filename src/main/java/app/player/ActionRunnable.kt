package app.player

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer

/** Kind 0 makes ExoVideoView's player (an ExoPlayer for its context) when the view first reads it. */
class ActionRunnable(private val context: Context, private val kind: Int) : () -> Any {
    override fun invoke(): Any = ExoPlayer.Builder(context).build()
}
