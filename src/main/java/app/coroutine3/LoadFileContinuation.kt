/*
 * Gets a file for a URL in the given cache scope and falls back to awaiting a download when no
 * usable cached copy exists. Nullable callbacks report the result.
 */
package app.coroutine3

import java.io.File
import tv.danmaku.android.log.BLog

public suspend fun loadFileContinuation(
    url: String,
    imageCache: CacheScope,
    onSuccess: ((File) -> Unit)?,
    onFailure: (() -> Unit)?
) {
    BLog.i("tag_image_cache", "loadImageFile start: url=$url, imageCache=$imageCache")
    val cacheFile = ImageCache.cacheFileFor(url, imageCache)
    // A zero-length file counts as missing, so a truncated cache entry triggers a fresh download.
    if (cacheFile.exists() && cacheFile.length() > 0L) {
        BLog.i("tag_image_cache", "loadImageFile fileExists: return cache file, url=$url, imageCache=$imageCache")
        // A null callback silently drops the result.
        onSuccess?.invoke(cacheFile)
        return
    } else {
        val resultFile = ImageCache.loadBitmapAwait(url, imageCache)
        if (resultFile != null) {
            BLog.i("tag_image_cache", "loadImageFile success: return network file, url=$url, imageCache=$imageCache, fileSize=${resultFile.length()}")
            onSuccess?.invoke(resultFile)
        } else {
            BLog.w("tag_image_cache", "loadImageFile fail: download fail, url=$url, imageCache=$imageCache")
            onFailure?.invoke()
        }
    }
}
