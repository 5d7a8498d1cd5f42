package app.room.dialog

import android.content.Context
import app.core.ModelRegistry
import app.svga.DownloadProgressCallback
import app.tracker.DownloadListenerAdapter
import com.aldavia.boba.room.dialog.MusicViewModel
import com.liulishuo.filedownloader.FileDownloader
import downloader.DefaultDownloadTask
import downloader.DownloadTask

/**
 * Starts this song's download into the music manager's cache folder (named by its url as the
 * manager looks it up). The song's [MusicDownloadListener] is kept in ModelRegistry under the url,
 * where the task's listener finds it; [host] is the manager's download callback.
 */
fun MusicViewModel.NetMusic.downloadMusic(context: Context, host: DownloadProgressCallback): DownloadTask {
    FileDownloader.setup(context.applicationContext)
    val manager = host.store as MusicDownloadManager
    val path = "${manager.musicCacheDir}/${android.support.v4.media.session.MiscHelpers.md5Hex(url)}"
    val registry = ModelRegistry.INSTANCE
    registry.secondary[url] = MusicDownloadListener(this, host, context)
    val task = DefaultDownloadTask(url, path, url, DownloadListenerAdapter(registry, 1))
    registry.primary[task.id] = task
    task.start()
    return task
}
