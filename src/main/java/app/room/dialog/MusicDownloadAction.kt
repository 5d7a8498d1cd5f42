/*
 * Each instance is bound to one row of MusicListAdapter3 by position and holder, and is used as a
 * click action on that row's music button. Mode 0 adds the track to the user's list, hands its URL
 * and button to the adapter's callback, and starts a download through LocalMusicManagerProvider.
 * Any other mode cancels the running download task for that URL and resets the button. The
 * position is fixed when the row is bound, so it indexes musicList as it stood at that moment;
 * rebinding creates new actions.
 */
package app.room.dialog

import com.aldavia.boba.room.dialog.MusicViewModel
import com.garlerix.model.Models
import downloader.DefaultDownloadTask
import downloader.DownloadTask
import app.ui.MusicButtonStatus
import roomui.SeatConstants

/**
 * 音乐列表项按钮的回调
 * mode 为 0 时收藏并开始下载，其余情况取消正在进行的下载
 */
internal class MusicDownloadAction(
    private val adapter: MusicListAdapter3,
    private val position: Int,
    private val holder: ActionPresenterV2,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                // 收藏并下载
                Models.musicModel.addToMyMusicList(
                    (adapter.musicList[position] as MusicViewModel.HotMusicBean).id.toString(),
                    SeatConstants.ADD_MUSIC_CALLBACK
                )
                val musicUrl = (adapter.musicList[position] as MusicViewModel.HotMusicBean).url
                // The URL and this row's button go to the adapter's callback before the download
                // starts, so the button is already handed over when progress begins.
                adapter.callback.invoke(musicUrl, holder.musicButton)

                val sourceType = adapter.sourceType
                // The adapter's context must be set before a tap reaches this line; if it is null,
                // the !! throws.
                val context = adapter.context!!

                // 按列表来源选择下载来源：0 为热门，1 为搜索
                when (sourceType.ordinal) {
                    0 -> {
                        val source = MusicSource.HOT_MUSIC
                        // The list element is cast to NetMusic, so every item in musicList must
                        // also be a NetMusic or this cast throws.
                        LocalMusicManagerProvider.get().startDownload(
                            context,
                            adapter.musicList[position] as MusicViewModel.NetMusic,
                            source
                        )
                    }

                    1 -> {
                        val source = MusicSource.SEARCH_MUSIC
                        LocalMusicManagerProvider.get().startDownload(
                            context,
                            adapter.musicList[position] as MusicViewModel.NetMusic,
                            source
                        )
                    }
                }
            }
            else -> {
                // 取消下载
                val manager = LocalMusicManagerProvider.get()
                val url = (adapter.musicList[position] as MusicViewModel.HotMusicBean).url
                // Running tasks are looked up by URL in the manager's map. If no task exists for
                // this URL, nothing is cancelled.
                val task = manager.downloadTasks[url] as DownloadTask?
                if (task != null) {
                    // Anything cancel throws, including a failed cast to DefaultDownloadTask, is
                    // swallowed, and the flow still reaches the button reset.
                    try {
                        (task as DefaultDownloadTask).cancel()
                    } catch (e: Exception) {
                        // 取消失败时忽略
                    }
                }
                // The button returns to the downloadable state whether or not a task was found and
                // cancelled.
                holder.musicButton.status = MusicButtonStatus.STATUS_LOAD
            }
        }
    }
}
