package downloader

/** An event of one [DownloadTask]: the task (its state), the file it writes, its listener's key and its id. */
class DownloadTaskEvent(@JvmField val task: DownloadTask) : DownloadEvent() {
    @JvmField
    val path: String = task.path

    @JvmField
    val taskId: Int = task.id

    val key: String
        get() = task.key
}
