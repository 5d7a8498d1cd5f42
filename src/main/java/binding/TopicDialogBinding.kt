package binding

import android.content.Context
import android.os.Handler
import app.download.DownloadStore
import app.tracker.DownloadListenerAdapter
import com.liulishuo.filedownloader.FileDownloader
import downloader.DefaultDownloadTask
import java.io.File

/**
 * The app update's package download (written from its callers, kind 6: ClickHandler 1,
 * UpdateButtonClickListener): startDownload keeps the listener in payload and runs the download of
 * the package at url into the app's cache (FileDownloader, which takes a file already there as
 * done) with DownloadListenerAdapter status 0, which shows its progress and hands the finished file
 * to the listener; with wifiOnly (the "later" button's download, whose errors naming wifi the
 * listener keeps quiet) it runs only on wifi.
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

    fun startDownload(context: Context, wifiOnly: Boolean, versionCode: Int, url: String, listener: DownloadStore?) {
        FileDownloader.setup(context.applicationContext)
        payload = listener
        val path = File(context.cacheDir, "update_$versionCode.apk").path
        DefaultDownloadTask(url, path, url, DownloadListenerAdapter(this, 0), wifiOnly).start()
    }
}
