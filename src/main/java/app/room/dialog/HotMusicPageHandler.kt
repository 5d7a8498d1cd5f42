/*
 * Replaces the download manager's hot music list with the items of one fetched page, then counts
 * this load toward a list sync.
 */
package app.room.dialog

import com.garlerix.model.MusicModel
import com.aldavia.boba.room.dialog.MusicViewModel
import com.garlerix.model.MainModel

internal class HotMusicPageHandler(
    private val store: MusicDownloadManager,
) : (MainModel.Page<MusicModel.Music>) -> Unit {
    override fun invoke(p1: MainModel.Page<MusicModel.Music>) {
        // Clearing first leaves only this page's items in the list.
        store.hotMusicList.clear()
        store.hotMusicList.addAll(p1.items.map {
            MusicViewModel.HotMusicBean().apply {
                ctime = it.createdTime ?: ""
                path = it.fileUrl
                singer = it.singerName ?: ""
                // The item id is narrowed with toInt.
                id = it.id.toInt()
                md5 = it.fileMd5
                musicName = it.musicName ?: ""
                url = it.fileUrl
                size = it.fileSize
                hot = if (it.isHotMusic) 1 else 0
                verify = if (it.isVerified) 1 else 0
                suffixName = it.suffixName ?: ""
                fileName = it.fileName ?: ""
                creator = it.uploaderName ?: ""
            }
        })
        // After mapping, url and path both hold fileUrl, so this keeps it in url and leaves path
        // empty.
        store.hotMusicList.forEach {
            it.url = it.path
            it.path = ""
        }
        // mode is raised on every call, and the sync runs only when the raise lands exactly on 2
        // (1 to 2), not on a later call that reaches 3.
        if (++store.mode == 2) {
            MusicDownloadManager.syncMusicList(store)
        }
    }
}
