/*
 * Glide file target for URL loads. When the file is ready, its path is compared with the path
 * stored in the view's key_svga_last_file tag. On a match, only the loaded callback runs.
 * Otherwise the new path is recorded and a stream on the file goes to the shared loader, along
 * with a SlotHolder that holds the view, the callbacks, params, config and url. A failed load logs
 * and runs failedCallback.
 */
package svga.load

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import androidx.appcompat.widget.SlotHolder
import com.aldavia.svgaplayer.R
import com.aldavia.svgaplayer.SVGAImageView
import java.io.File
import java.io.FileInputStream
import tv.danmaku.android.log.BLog

/**
 * Glide target for loading SVGA files from URLs.
 * Handles file loading and SVGA video preparation.
 */
class SvgaUrlTarget(
    private val view: SVGAImageView, private val loadedCallback: (() -> Unit)?,
    private val url: String, private val failedCallback: (() -> Unit)?, private val params: Map<*, *>?,
    private val config: Pair<*, *>?,
    private val cancelCallback: (() -> Unit)?
) : CustomTarget<File>() {

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        val onLoaded = loadedCallback

        val file = resource
        // On the first load the tag is null, and a non-String tag also becomes null through the
        // safe cast. Either way the comparison fails and the file is loaded.
        val lastPath = view.getTag(R.id.key_svga_last_file) as? String
        if (lastPath == file.path) {
            // Same file already loaded
            onLoaded?.invoke()
        } else {
            // The path is stored before loadStream is called. A second ready call for the same
            // file therefore takes the short path, even if the first load is still running.
            view.setTag(R.id.key_svga_last_file, file.path)

            loader.value.loadStream(
                FileInputStream(file), file.absolutePath,
                SlotHolder().apply {
                    a = view
                    b = failedCallback
                    c = params
                    d = config
                    e = cancelCallback
                    f = onLoaded
                    g = url
                },
                true,
                url
            )
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        BLog.e("SVGAImageView.load", "Glide onLoadFailed => $url")
        // This is the only place this target reports failure itself. Failures after the file
        // arrives depend on what the loader does with the SlotHolder.
        failedCallback?.invoke()
    }

    /**
     * The target keeps no drawable, so nothing is released here.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
