package app.svga

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.download.DownloadStore
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.util.concurrent.Executors
import tv.danmaku.android.log.BLog

/**
 * The app's SVGA parser, one shared instance: reads an animation from a URL (through its fetcher),
 * from the app's assets or from a stream, off the main thread, and reports to its callback on the
 * main thread. The app draws no SVGA frames, so the parse keeps the bytes read (ParseResult).
 */
class DefaultStates {

    /** The application context; assets are read through it. */
    var context: Context? = null

    /** Fetches url's file through [fetcher] (a DownloadStore of kind 2) and parses it. */
    fun loadUrl(url: URL, callback: ParseCallback, fetcher: DownloadStore) {
        val name = url.toString()
        fetcher.fetch(url, { stream -> loadStream(stream, name, callback, true, name) }, { error(it, callback, name) })
    }

    /** Parses the asset [path] (a name under assets/, with or without the file:///android_asset/ prefix). */
    fun loadPath(path: String, callback: ParseCallback) {
        val name = path.removePrefix("file:///android_asset/")
        executor.execute {
            try {
                val stream = context?.assets?.open(name) ?: throw IOException("no context for asset $name")
                loadStream(stream, "file:///assets/$name", callback, true, name)
            } catch (err: Exception) {
                error(err, callback, name)
            }
        }
    }

    fun loadStream(stream: InputStream, cacheKey: String, callback: ParseCallback, closeStream: Boolean, name: String) {
        executor.execute {
            try {
                val data = stream.readBytes()
                if (data.isEmpty()) {
                    throw IOException("empty SVGA file")
                }
                val result = ParseResult(cacheKey, data)
                BLog.i(TAG, "================ $name parser complete ================")
                mainHandler.post { callback.done(result) }
            } catch (err: Exception) {
                error(err, callback, name)
            } finally {
                if (closeStream) {
                    stream.close()
                }
            }
        }
    }

    companion object {
        private const val TAG = "SVGAParser"
        private val executor = Executors.newSingleThreadExecutor()
        private val mainHandler = Handler(Looper.getMainLooper())

        @JvmStatic
        val shared = DefaultStates()

        /** Logs the failed parse of [name] and tells the callback on the main thread. */
        @JvmStatic
        fun error(err: Exception, callback: ParseCallback, name: String) {
            BLog.e(TAG, "================ $name parser error ================", err)
            mainHandler.post { callback.onError() }
        }
    }
}
