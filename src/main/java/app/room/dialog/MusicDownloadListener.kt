/*
 * Reacts to download task events for one NetMusic and maps the task state onto its downloadState.
 * On completion it drops the track from the manager's in-progress tables, adds or updates it in
 * the my-music list and the cache, and copies the state to the matching hot entry. On failure it
 * shows a toast. It assumes the event is a DownloadTaskEvent and that listener.store is a
 * MusicDownloadManager, since both casts throw otherwise.
 */
package app.room.dialog

import android.content.Context
import app.svga.DownloadProgressCallback
import app.util.toast.CommonUtils
import downloader.DownloadEvent
import downloader.DownloadTaskEvent
import app.util.toast.MusicCache
import com.aldavia.boba.room.dialog.MusicViewModel
import java.io.File

internal class MusicDownloadListener(
    @JvmField val music: MusicViewModel.NetMusic,
    @JvmField val listener: DownloadProgressCallback,
    private val context: Context
) {

    /**
     * A null event does nothing at all.
     */
    fun onStateChanged(state: DownloadEvent?) {
        state?.let {
            val event = state as DownloadTaskEvent
            val taskState = event.task.state
            val path = event.path
            // A task state outside the four handled values leaves downloadState unchanged but
            // still reaches the final dispatch.
            when {
                taskState == 6 -> { // 下载中
                    music.downloadState = MusicViewModel.MusicNetStateType.Loading
                }

                // The labelled run lets this branch read as one block that returns Unit.
                taskState == -3 -> run<Unit> finish@{ // 下载完成
                    music.downloadState = MusicViewModel.MusicNetStateType.Finish
                    // Requires the listener's store to be the MusicDownloadManager. Otherwise the cast throws.
                    val store = listener.store as MusicDownloadManager
                    // 删除下载中的信息
                    val url = music.url
                    // downloadTasks is keyed by the music url.
                    if (store.downloadTasks[url] != null) {
                        store.downloadTasks.remove(url)
                    }
                    // 更新下载状态
                    music.downloadState = MusicViewModel.MusicNetStateType.Finish

                    // 更新我的音乐列表
                    val localMusic = store.myMusicList.firstOrNull { it.md5 == music.md5 }
                    // Local tracks are matched by md5, so a file with the same md5 under another
                    // url counts as already present.
                    if (localMusic == null) {
                        // File.length gives 0 when nothing exists at the event path.
                        val fileLength = File(path).length()
                        val newLocalMusic = MusicViewModel.MyMusicBean().apply {
                            this.id = music.id
                            this.url = music.url
                            this.musicName = music.musicName
                            this.md5 = music.md5
                            this.downloadState = music.downloadState
                            this.path = path
                            this.size = fileLength
                        }
                        // The new entry goes into the in-memory list before it is written to the
                        // cache.
                        store.myMusicList.add(newLocalMusic)
                        MusicCache.saveNewMusic(context, newLocalMusic)
                    } else {
                        // The cache entry is rewritten only when the path differs. The hot-list update
                        // and the removal from downloadingMusicList below still run, and so does the
                        // notifyCallback after the when.
                        if (localMusic.path != path) { // 已经缓存表了则跳过
                            localMusic.path = path
                            localMusic.downloadState = music.downloadState
                            MusicCache.saveNewMusic(context, localMusic)
                        }
                    }

                    // 更新热门音乐
                    val hotMusic = store.hotMusicList.firstOrNull { it.md5 == music.md5 }
                    // Only the first hot entry with the same md5 is updated.
                    hotMusic?.let { it.downloadState = music.downloadState }
                    // 更新下载列表
                    store.dispatchCallback(193, false)
                    // Removal uses equality with this music object.
                    store.downloadingList.remove(music)
                }

                taskState == -1 -> { // 下载失败
                    music.downloadState = MusicViewModel.MusicNetStateType.UnLoad
                    // The toast text names the failed song.
                    val text = "歌曲：${music.musicName} 下载失败"
                    (listener.store as MusicDownloadManager).dispatchCallback(193, false)
                    CommonUtils.showCommonToast(text)
                }

                // A pause keeps the track in the download tables, so a later finish event can
                // still clear it.
                taskState == -2 -> { // 暂停
                    music.downloadState = MusicViewModel.MusicNetStateType.Pause
                }
            }

            // Every non-null event ends with this dispatch, including the finish and failure
            // cases, which already dispatched inside their branch.
            music.id
            (listener.store as MusicDownloadManager).dispatchCallback(193, false)
        }
    }
}
