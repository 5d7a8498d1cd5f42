/*
 * Loads a drawable for a URL in the Gift scope. It first decodes the cached file on
 * Dispatchers.IO. If that yields null, it awaits a download and decodes the returned file the same
 * way. Exactly one of onSuccess or onFailure is called, on the caller's context after withContext
 * returns.
 */
package app.coroutine3

import android.graphics.drawable.Drawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.danmaku.android.log.BLog

public suspend fun loadDrawableContinuation(url: String, onSuccess: (Drawable) -> Unit, onFailure: () -> Any?) {
    val imageCache = CacheScope.Gift
    BLog.i("tag_image_cache", "loadImageDrawable start: url=$url, imageCache=$imageCache")
    val cacheFile = ImageCache.cacheFileFor(url, imageCache)
    // Decoding runs off the caller's dispatcher, and a missing or unreadable cache file gives
    // null, which falls through to the download.
    val drawable = withContext(Dispatchers.IO) { ImageCache.drawableFromFile(cacheFile) }
    if (drawable != null) {
        BLog.i("tag_image_cache", "loadImageDrawable success: return cache file, url=$url, imageCache=$imageCache")
        onSuccess.invoke(drawable)
        return
    } else {
        // The download result goes to drawableFromFile unchecked, and a null drawable from it
        // leads to onFailure.
        val netFile = ImageCache.loadBitmapAwait(url, imageCache)
        val drawable = withContext(Dispatchers.IO) { ImageCache.drawableFromFile(netFile) }
        if (drawable != null) {
            BLog.i("tag_image_cache", "loadImageDrawable success: return network file, url=$url, imageCache=$imageCache")
            onSuccess.invoke(drawable)
            return
        } else {
            BLog.w("tag_image_cache", "loadImageDrawable fail: download fail, url=$url, imageCache=$imageCache")
            onFailure.invoke()
            return
        }
    }
}
