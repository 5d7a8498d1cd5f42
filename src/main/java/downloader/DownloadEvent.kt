package downloader

/** What a download tells its [DownloadListener]. */
open class DownloadEvent
