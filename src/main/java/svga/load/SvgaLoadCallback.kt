package svga.load

import app.player.OperateItemClickListener
import app.svga.ParseCallback
import app.svga.ParseResult
import com.aldavia.svgaplayer.R
import com.aldavia.svgaplayer.SVGAImageView
import tv.danmaku.android.log.BLog

/**
 * The parse callback of SVGAImageView.start: [kind] 0 a URL, 1 an asset path. A result reaches the
 * view only while its context is alive and the view is still started (a stop in between keeps a
 * late result off it); it plays at once when [autoPlay], else it waits for startAnimation.
 */
class SvgaLoadCallback(
    private val url: String, private val autoPlay: Boolean, private val clickListener: OperateItemClickListener?,
    private val view: SVGAImageView, private val params: Map<*, *>?, private val onFailed: (() -> Unit)?,
    private val kind: Int
) : ParseCallback {

    private val source get() = if (kind == 0) "decodeFromURL" else "decodeFromAssets"

    override fun done(result: ParseResult) {
        BLog.i("tag_svga", "$source success: url=$url, autoPlay=$autoPlay")
        if (isContextAlive(view.context) && view.getTag(R.id.key_svga_view_started) == true) {
            view.setVideoItem(result, params)
            if (autoPlay) {
                view.startAnimation()
            }
        }
    }

    override fun onError() {
        if (isContextAlive(view.context)) {
            BLog.e("tag_svga", "$source fail: url=$url, autoPlay=$autoPlay")
            onFailed?.invoke()
        }
    }
}
