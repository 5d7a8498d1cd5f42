package downloader

/**
 * One file download from [url] to [path]; [key] names it to its listener. [state] takes
 * FileDownloader's status values: 6 started, -3 completed, -1 failed, -2 paused.
 */
abstract class DownloadTask(val url: String, val path: String, val key: String) {
    abstract val id: Int

    abstract val state: Int
}
