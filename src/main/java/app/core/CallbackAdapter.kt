package app.core

import android.graphics.BitmapFactory
import app.coroutine3.CacheScope
import tv.danmaku.android.log.BLog
import java.io.File

/**
 * Turns a loaded image file into what the caller asked for. Kind 2: the file decoded as a bitmap
 * goes to onResult; a file that does not decode runs onFailure instead.
 */
class CallbackAdapter(
    private val url: String?,
    private val imageCache: CacheScope,
    private val onResult: (Any?) -> Unit,
    private val onFailure: (() -> Unit)?,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(file: Any?) {
        val bitmap = (file as? File)?.let { BitmapFactory.decodeFile(it.absolutePath) }
        if (bitmap != null) {
            onResult(bitmap)
        } else {
            BLog.w("tag_image_cache", "loadImageBitmap decode fail: url=$url, imageCache=$imageCache")
            onFailure?.invoke()
        }
    }
}
