package binding

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.download.DownloadStore
import java.io.File
import java.net.URL

/**
 * The app update's package download (written from its callers, kind 6: ClickHandler 1,
 * UpdateButtonClickListener): startDownload fetches the package at url into the app's cache on a
 * background thread and hands its path to the listener's onDownloadComplete on the main thread.
 */
class TopicDialogBinding(private val kind: Int) {
    /**
     * The update check's config request (UpdateDialogManager.downloadPackage, run by runner.TaskRunnable
     * kind 5): payload is the url, callback the TypedHolder that hears the answer, handler the thread it
     * is told on (null: the main thread).
     */
    constructor() : this(0)

    @JvmField var payload: Any? = null
    @JvmField var callback: app.holder.TypedHolder? = null
    @JvmField var handler: Handler? = null

    fun startDownload(context: Context, forceUpdate: Boolean, versionCode: Int, url: String, listener: DownloadStore?) {
        val target = File(context.cacheDir, "update_$versionCode.apk")
        Thread {
            try {
                URL(url).openStream().use { input -> target.outputStream().use { input.copyTo(it) } }
                Handler(Looper.getMainLooper()).post { listener?.onDownloadComplete(target.path, forceUpdate) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }
}
