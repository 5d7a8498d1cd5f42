/*
 * Listens for a download into a given cache scope. An error posts the failure action to the main
 * thread. On success the temporary file goes to a CacheSaveTask on Dispatchers.IO, which gets a
 * success callback wrapping the source and a failure callback wrapping the failure action.
 */
package app.coroutine3

import V1.ImageRequest2
import app.boba.dispatch.DispatchLambda
import app.chat2.CallbackLambda
import app.pay.ResumeCallback
import java.io.File
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import l2.ImageLoadListener
import tv.danmaku.android.log.BLog

class DownloadCallback(
    private val url: String,
    private val imageCache: CacheScope,
    private val source: ResumeCallback,
    private val onFailure: DispatchLambda
) : ImageLoadListener {
    override fun onDownloadError(request: ImageRequest2): Boolean {
        BLog.w("tag_image_cache", "downloadImageToCache fail: download file fail, url=$url, imageCache=$imageCache", request)
        ImageCache.runOnMain(ActionRunnable(onFailure, 0))
        return true
    }

    override fun onDownloadSuccess(status: Int, file: Any): Boolean {
        // The cast assumes the loader hands over a File, and anything else throws
        // ClassCastException here.
        val tempFile = file as File
        BLog.i("tag_image_cache", "downloadImageToCache success: download file success, url=$url, imageCache=$imageCache")
        val onSuccess = CallbackLambda(source, 23)
        val onFailure = DispatchLambda(onFailure, 13)
        val targetFile = ImageCache.targetFileFor(url, imageCache)
        // The move is dispatched straight to the IO dispatcher, so file work never runs on the
        // listener's calling thread.
        Dispatchers.IO.dispatch(EmptyCoroutineContext, CacheSaveTask(tempFile, targetFile, url, imageCache, onSuccess, onFailure))
        return true
    }
}
