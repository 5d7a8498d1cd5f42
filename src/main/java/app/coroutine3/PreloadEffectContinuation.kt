/*
 * Makes sure a URL's file is present in the Gift scope and downloads it when it is absent or
 * empty. A cache hit or a successful download invokes CLEAR_FIRST, and a failed download invokes
 * CLEAR_SECOND. Both run the same steps.
 */
package app.coroutine3

import tv.danmaku.android.log.BLog

public suspend fun preloadEffectContinuation(url: String) {
    val imageCache = CacheScope.Gift
    BLog.i("tag_image_cache", "preloadEffect start: url=$url, imageCache=$imageCache")
    val cacheFile = ImageCache.cacheFileFor(url, imageCache)
    // An empty file is treated as absent and is downloaded again.
    if (cacheFile.exists() && cacheFile.length() > 0L) {
        BLog.i("tag_image_cache", "preloadEffect fileExists: return cache file, url=$url, imageCache=$imageCache")
        CacheLimitAction.CLEAR_FIRST.invoke()
    } else {
        val file = ImageCache.loadBitmapAwait(url, imageCache)
        if (file != null) {
            BLog.i("tag_image_cache", "preloadEffect success: return network file, url=$url, imageCache=$imageCache, fileSize=${file.length()}")
            CacheLimitAction.CLEAR_FIRST.invoke()
        } else {
            BLog.w("tag_image_cache", "preloadEffect fail: download fail, url=$url, imageCache=$imageCache")
            CacheLimitAction.CLEAR_SECOND.invoke()
        }
    }
}
