package svga.load

import com.aldavia.svgaplayer.R
import com.aldavia.svgaplayer.SVGACallback
import com.aldavia.svgaplayer.SVGAImageView
import tv.danmaku.android.log.BLog

/**
 * The animation callback that SVGAImageView.start sets on its view: when a play finishes, and the
 * view's context is still alive, it runs the finish handler that callers keep on the view under
 * key_svga_finish_handler. Load failures reach start's onFailed through the load callbacks, not
 * through this one.
 */
class SvgaPlayCallback(
    private val view: SVGAImageView,
    private val url: String,
    @Suppress("UNUSED_PARAMETER") onFailed: (() -> Unit)?
) : SVGACallback {

    override fun onPause() {}

    override fun onFinished() {
        BLog.i("tag_svga", "finished: url=$url")
        if (isContextAlive(view.context)) {
            @Suppress("UNCHECKED_CAST")
            (view.getTag(R.id.key_svga_finish_handler) as? () -> Unit)?.invoke()
        }
    }

    override fun onRepeat() {}

    override fun onStep(frame: Int, percentage: Double) {}
}
