/*
 * Maps image urls to per-scope cache files and fills them by downloading through Glide.
 * cacheFileFor names each file by the url's uppercase MD5 hex plus its text after the last dot.
 * The file sits in the scope's folder under external files storage when that is mounted, and under
 * internal files otherwise. downloadImageFile wraps a Glide file request in a cancellable
 * coroutine, and loadBitmapAwait copies the result into the cache file on the IO dispatcher. The
 * load entry points reject blank urls and destroyed lifecycles, then launch on the main
 * dispatcher.
 */
package app.coroutine3

import app.core.CallbackAdapter
import app.task.DiskCacheTask
import views.ViewFinder
import android.graphics.drawable.Drawable
import android.os.Environment
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.aldavia.boba.room.RoomActivity
import database.DeferredTask
import diskcache.ImageDiskCache
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import tv.danmaku.android.log.BLog

object ImageCache {
    private const val TAG = "tag_image_cache"

    /**
     * The disk cache is built on the first read of value, and the default lazy mode synchronizes
     * that first creation across threads.
     */
    val diskCache = lazy { ImageDiskCache() }
    val mainHandler = Handler(Looper.getMainLooper())

    // Downloads the image through Glide and resumes once the request listener reports back.
    suspend fun downloadImageFile(url: String?, imageCache: CacheScope): File? =
        suspendCancellableCoroutine { cont ->
            val onReady = { file: File? -> cont.resume(file) }
            // Both callbacks resume the continuation, so a failed request gives null instead of
            // throwing, and ImageRequestListener decides which one fires.
            val onFailed = { cont.resume(null) }
            val applicationContext = ViewFinder.getApp().applicationContext
            // submit() starts the request without a view and returns a future that can be
            // cancelled.
            val target = Glide.with(applicationContext)
                .asFile()
                .priority(Priority.HIGH)
                .load(url)
                .listener(ImageRequestListener(url, imageCache, onReady, onFailed))
                .submit()
            // Cancelling the coroutine also cancels the Glide future, interrupting it if it is
            // running.
            cont.invokeOnCancellation { target.cancel(true) }
        }

    fun runOnMain(r: Runnable) {
        // Already on the main thread, the runnable runs at once instead of waiting behind queued
        // messages; from any other thread it is posted and runs later.
        if (Thread.currentThread() === Looper.getMainLooper().thread) {
            r.run()
        } else {
            mainHandler.post(r)
        }
    }

    fun drawableFromFile(file: File?): Drawable? {
        var drawable: Drawable? = null
        // A null file, a missing file or a decode exception all give null, and createFromPath can
        // itself return null for an image it cannot decode.
        if (file != null && file.exists()) {
            try {
                drawable = Drawable.createFromPath(file.absolutePath)
            } catch (e: Exception) {
                BLog.w(TAG, "file to drawable fail", e)
            }
        }
        return drawable
    }


    fun touchCacheFile(url: String?, imageCache: CacheScope): File {
        // The path is returned even when submitting fails, and the task runs later on the disk
        // cache executor, so the file may not be touched yet on return.
        val cacheFile = cacheFileFor(url, imageCache)
        try {
            val dc = diskCache.value
            dc.executor.submit(DiskCacheTask(2, dc, cacheFile))
        } catch (e: Exception) {
            BLog.w(TAG, "touchCacheFileFromUrl fail, url=$url, imageCache=$imageCache", e)
        }
        return cacheFile
    }

    /**
     * Downloads url and keeps it as its cache file; null when the download or the copy fails.
     */
    suspend fun loadBitmapAwait(url: String?, imageCache: CacheScope): File? {
        // A null download returns here without switching to the IO dispatcher.
        val downloaded = downloadImageFile(url, imageCache) ?: return null
        return withContext(Dispatchers.IO) {
            try {
                // copyTo returns the target file, which becomes the result, and overwrite replaces
                // any earlier copy at that path.
                downloaded.copyTo(targetFileFor(url, imageCache), overwrite = true)
            } catch (e: Exception) {
                BLog.w(TAG, "save to cache fail, url=$url, imageCache=$imageCache", e)
                null
            }
        }
    }

    /** Where url's image is kept in imageCache's folder. */
    fun targetFileFor(url: String?, imageCache: CacheScope): File = cacheFileFor(url, imageCache)

    fun cacheFileFor(url: String?, imageCache: CacheScope): File {
        // The hash stays empty for a null or empty url, so the file name then starts with the dot.
        var md5Str = ""
        if (!url.isNullOrEmpty()) {
            val md5Bytes = url.toByteArray().let { bytes ->
                if (bytes.isNotEmpty()) {
                    try {
                        MessageDigest.getInstance("MD5").apply {
                            update(bytes)
                        }.digest()
                    } catch (e: NoSuchAlgorithmException) {
                        e.printStackTrace()
                        null
                    }
                } else {
                    null
                }
            }
            if (md5Bytes != null) {
                val arr = "0123456789ABCDEF".toCharArray()

                val len = md5Bytes.size
                if (len > 0) {
                    // Each byte becomes two hex characters, so a 16-byte MD5 gives 32 characters.
                    val chars = CharArray(len shl 1)
                    var i = 0
                    var j = 0
                    while (i < len) {
                        val b = md5Bytes[i]
                        val j1 = j + 1
                        // The high nibble comes first, and masking with 0xF drops sign extension:
                        // byte 0xF0 (-16) shifts to -1, masks to 15 and gives 'F' then '0'.
                        chars[j] = arr[b.toInt() shr 4 and 0xF]
                        j = j1 + 1
                        chars[j1] = arr[b.toInt() and 0xF]
                        i++
                    }
                    md5Str = String(chars)
                }
            }
        }
        var extension = ""
        if (url != null && url.isNotBlank()) {
            // Everything after the last dot is used: "a.png" gives "png", "a.png?x=1" gives
            // "png?x=1", and a url with no dot keeps an empty extension.
            val index = url.lastIndexOf(".")
            if (index != -1) {
                extension = url.substring(index + 1, url.length)
            }
        }
        val dirName = imageCache.dirName
        val externalFilesDir = ViewFinder.getApp().applicationContext.getExternalFilesDir(null)
        // External storage is used only when its files directory exists and its state reads
        // "mounted".
        val cacheDir = if (externalFilesDir != null
            && "mounted" == Environment.getExternalStorageState(externalFilesDir)
        ) {
            File(ViewFinder.getApp().applicationContext.getExternalFilesDir(null), dirName)
        } else {
            File(ViewFinder.getApp().applicationContext.filesDir, dirName)
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdir()
        }
        // A hash "ABC…" with extension "png" gives "ABC….png", and an empty extension still leaves
        // the trailing dot.
        val cacheFileName = "$md5Str.$extension"
        return File(cacheDir, cacheFileName)
    }

    fun loadImageBitmap(
        url: String?,
        imageCache: CacheScope,
        owner: LifecycleOwner?,
        l: (Any?) -> Unit
    ) {
        BLog.i(TAG, "loadImageBitmap start: url=$url, imageCache=$imageCache")
        // CallbackAdapter wraps l for success, and a DeferredTask built for this url and scope
        // runs as the failure action.
        loadImageFile(url, imageCache,  owner, CallbackAdapter(url, imageCache, l, null, 2), { DeferredTask(url, 2, imageCache, null).invoke() })
    }

    fun loadImageDrawable(
        url: String?,
        activity: RoomActivity,
        l: (Drawable) -> Unit,
        failAction: () -> Any?
    ) {
        // The scope is fixed to Gift, and here it appears only in log messages.
        val imageCache = CacheScope.Gift
        // A blank url or a destroyed activity fails at once on the caller's thread, before any
        // coroutine starts.
        if (url.isNullOrBlank()) {
            BLog.w(TAG, "loadImageDrawable fail: url=$url, imageCache=$imageCache")
            failAction.invoke()
            return
        }
        if (activity.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            BLog.w(TAG, "loadImageDrawable fail: lifecycle invalid, url=$url, imageCache=$imageCache")
            failAction.invoke()
            return
        }
        // Running in the activity's lifecycleScope cancels the load when the activity is
        // destroyed.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            loadDrawableContinuation(url, l, failAction)
        }
    }

    fun loadImageFile(
        url: String?,
        imageCache: CacheScope,
        owner: LifecycleOwner?,
        l: (Any?) -> Unit,
        failAction: (() -> Unit)?
    ) {
        if (url.isNullOrBlank()) {
            BLog.w(TAG, "loadImageFile fail: url=$url, imageCache=$imageCache")
            failAction?.invoke()
            return
        }
        // With a null owner this check is skipped.
        if (owner != null && owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            BLog.w(TAG, "loadImageFile fail: lifecycle invalid, url=$url, imageCache=$imageCache")
            failAction?.invoke()
            return
        }
        // Without an owner the load is bound to the process lifecycle.
        val scopeOwner = owner ?: ProcessLifecycleOwner.get()
        // The process lifecycle is never destroyed, so an ownerless load is not cancelled by its
        // scope.
        scopeOwner.lifecycleScope.launch(Dispatchers.Main) {
            loadFileContinuation(url, imageCache, l, failAction)
        }
    }
}
