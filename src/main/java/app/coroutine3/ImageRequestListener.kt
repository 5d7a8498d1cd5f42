/*
 * Bridges Glide's two listener callbacks to plain lambdas, so a caller gets either the downloaded
 * File or a bare failure signal.
 */
package app.coroutine3

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import tv.danmaku.android.log.BLog
import java.io.File

/** Hands a Glide file download's outcome on: the file to onReady, a failure to onFailed. */
class ImageRequestListener(
    private val url: String?,
    private val imageCache: CacheScope,
    private val onReady: (File?) -> Unit,
    private val onFailed: () -> Unit
) : RequestListener<File> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>?, isFirstResource: Boolean): Boolean {
        BLog.w("tag_image_cache", "download fail: url=$url, imageCache=$imageCache", e)
        onFailed()
        // Returning false lets Glide still pass the failure on to the target as usual.
        return false
    }

    override fun onResourceReady(resource: File?, model: Any?, target: Target<File>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        // A null resource is passed on as it is.
        onReady(resource)
        // False here also leaves Glide to deliver the file to the target.
        return false
    }
}
