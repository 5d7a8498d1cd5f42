package svga.load

import app.svga.ParseCallback
import app.svga.ParseResult
import com.aldavia.svgaplayer.SVGAImageView
import tv.danmaku.android.log.BLog

/** The parse callback of SvgaPreviewTarget: the parsed animation goes to [view], playing when [autoPlay]. */
class VideoItemViewHolder : ParseCallback {
    var view: SVGAImageView? = null
    var params: Map<*, *>? = null
    var config: Pair<*, *>? = null
    var autoPlay: Boolean = false

    override fun done(result: ParseResult) {
        val target = view ?: return
        target.setVideoItem(result, params)
        if (autoPlay) {
            target.startAnimation()
        }
    }

    override fun onError() {
        BLog.e("SVGAImageView.load", "preview parse failed")
    }
}
