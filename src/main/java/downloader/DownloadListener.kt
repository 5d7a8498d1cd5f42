package downloader

/** Told of a download's steps; each step does nothing unless a subclass handles it. */
abstract class DownloadListener {
    open fun onPending(downloadEvent: DownloadEvent) {}

    open fun onStarted(downloadEvent: DownloadEvent) {}

    /** [soFar] of [total] bytes arrived. */
    open fun onProgress(downloadEvent: DownloadEvent, soFar: Int, total: Int) {}

    open fun onRetry(downloadEvent: DownloadEvent) {}

    open fun onCompleted(downloadEvent: DownloadEvent) {}

    open fun onPaused(downloadEvent: DownloadEvent) {}

    open fun onCanceled(downloadEvent: DownloadEvent) {}

    open fun onError(downloadEvent: DownloadEvent, th: Throwable) {}
}
