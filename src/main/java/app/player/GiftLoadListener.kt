package app.player

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.aldavia.boba.view.GIftEffectView
import tv.danmaku.android.log.BLog
import java.io.File

/**
 * What a gift effect gets once ImageCache has its file: an .mp4 plays once on the effect's video
 * view, anything else [loop] rounds (one when no count is given) on its VAP view, so that the next
 * effect of the queue plays after it; [repeat] (true from every caller) is not read. The end is
 * reported to the view's callback with true, a file that is not there with false. [bitmapPair]
 * and [extra] are the images and values the effect may mix in.
 */
class GiftLoadListener(
    private val view: GIftEffectView,
    private val url: String,
    private val bitmapPair: Pair<*, *>?,
    private val repeat: Boolean,
    private val loop: Int?,
    private val extra: Map<String, Any?>?,
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        val file = result as? File
        if (file == null || !file.exists()) {
            BLog.w(view.mTag, "load fail: url=$url, bitmapPair=$bitmapPair")
            view.callback?.invoke(false)
            return
        }
        view.url = url
        BLog.i(view.mTag, "load done: url=$url, file=${file.path}, extra=$extra")
        if (file.name.endsWith(".mp4")) {
            val player = view.textureView.mediaPlayer
            player.repeatMode = Player.REPEAT_MODE_OFF
            player.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_ENDED) {
                        player.removeListener(this)
                        view.callback?.invoke(true)
                    }
                }
            })
            player.setMediaItem(MediaItem.fromUri(file.toURI().toString()))
            player.prepare()
            player.playWhenReady = true
        } else {
            view.vapView.setLoop(loop ?: 1)
            view.vapView.startPlay(file)
        }
    }
}
