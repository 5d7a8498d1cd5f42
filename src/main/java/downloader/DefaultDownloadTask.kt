/*
 * Runs one file download through FileDownloader and passes each step on to a DownloadListener. The
 * FileDownloader task is built when the object is made, and nothing runs until start. Each
 * callback becomes a DownloadTaskEvent that points back at this task, so a listener can read the
 * task's id, state, path and key.
 */
package downloader

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader

/**
 * A [DownloadTask] run by FileDownloader (set up beforehand); its steps go to [listener] as [DownloadTaskEvent]s;
 * with [wifiOnly] it runs only on wifi.
 */
class DefaultDownloadTask(
    url: String,
    path: String,
    key: String,
    private val listener: DownloadListener,
    wifiOnly: Boolean = false
) : DownloadTask(url, path, key) {

    /**
     * Built once with its Relay attached, so callbacks can come as soon as start runs; wifiOnly
     * becomes setWifiRequired.
     */
    private val task: BaseDownloadTask = FileDownloader.getImpl().create(url).setPath(path).setWifiRequired(wifiOnly).setListener(Relay())

    override val id: Int
        get() = task.id

    /**
     * status is a byte, and toInt keeps its sign, so completed stays -3 and paused stays -2.
     */
    override val state: Int
        get() = task.status.toInt()

    fun start() {
        task.start()
    }

    /** Stops the download; the listener hears it as paused. */
    fun cancel() {
        task.cancel()
    }

    /**
     * Each FileDownloader callback becomes one listener call with a new event, which reads the id
     * when it is made. warn is dropped, and onCanceled is never called from here.
     */
    private inner class Relay : FileDownloadListener() {
        private fun event() = DownloadTaskEvent(this@DefaultDownloadTask)

        override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) = listener.onPending(event())

        override fun started(task: BaseDownloadTask) = listener.onStarted(event())

        override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) =
            listener.onProgress(event(), soFarBytes, totalBytes)

        override fun retry(task: BaseDownloadTask, ex: Throwable, retryingTimes: Int, soFarBytes: Int) =
            listener.onRetry(event())

        override fun completed(task: BaseDownloadTask) = listener.onCompleted(event())

        override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) = listener.onPaused(event())

        override fun error(task: BaseDownloadTask, e: Throwable) = listener.onError(event(), e)

        override fun warn(task: BaseDownloadTask) {}
    }
}
