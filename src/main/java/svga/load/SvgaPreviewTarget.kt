/*
 * Glide file target for preview loads. When the file is ready, it opens a stream on it and passes
 * the stream to the shared loader, together with a VideoItemViewHolder that carries the view,
 * params, config and autoPlay flag. A failed load is only logged. Clearing the target does
 * nothing.
 */
package svga.load

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.aldavia.svgaplayer.SVGAImageView
import java.io.File
import java.io.FileInputStream
import tv.danmaku.android.log.BLog

/**
 * Glide target for loading SVGA preview files.
 * Simplified version for preview mode.
 */
class SvgaPreviewTarget(
    private val url: String, private val view: SVGAImageView, private val params: Map<*, *>?,
    private val config: Pair<*, *>?,
    private val autoPlay: Boolean
) : CustomTarget<File>() {

    /**
     * There is no last-file tag check here, unlike SvgaUrlTarget, so every ready call passes the
     * file to the loader again.
     */
    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        val file = resource
        loader.value.loadStream(
            FileInputStream(file), file.absolutePath,
            VideoItemViewHolder().also {
                it.view = view
                it.params = params
                it.config = config
                it.autoPlay = autoPlay
            }, true, url
        )
    }

    /**
     * No callback runs on failure, so the caller gets no signal beyond the log line.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        BLog.e("SVGAImageView.load", "Glide onLoadFailed preview => $url")
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
