/*
 * Fills the MusicDownloadManager's incomingMusicList with MyMusicBean entries built from a page of
 * music, replacing its earlier contents. It also counts arrivals in mode, so syncMusicList runs
 * once mode reaches 2.
 */
package app.room.dialog

import com.garlerix.model.MusicModel
import com.aldavia.boba.room.dialog.MusicViewModel.MyMusicBean
import com.garlerix.model.MainModel

/**
 * 将 MainModel.Page<MusicModel.Music> 转换为 MyMusicBean 并写入 incomingMusicList，
 * mode 计数到 2 时同步音乐列表
 */
class MusicListUpdater(
    private val viewModel: MusicDownloadManager
) : (MainModel.Page<MusicModel.Music>) -> Unit {
    override fun invoke(page: MainModel.Page<MusicModel.Music>) {
        viewModel.incomingMusicList.clear()
        val incomingMusicList = viewModel.incomingMusicList
        val musicList = page.items
        incomingMusicList.addAll(
            musicList.map { music ->
                val bean = MyMusicBean()
                bean.ctime = music.createdTime ?: ""
                bean.path = music.fileUrl
                bean.singer = music.singerName ?: ""
                bean.id = music.id.toInt()
                bean.md5 = music.fileMd5
                bean.musicName = music.musicName ?: ""
                bean.url = music.fileUrl
                bean.size = music.fileSize
                bean
            }
        )
        val list = incomingMusicList
        // Moves path into url and empties path. Since path was set to fileUrl above, every bean
        // ends with url equal to fileUrl and an empty path.
        list.map { myMusicBean ->
            myMusicBean.url = myMusicBean.path
            myMusicBean.path = ""
        }
        val b = viewModel
        val temp = b.mode + 1
        b.mode = temp
        // The sync fires only when the incremented value is exactly 2. For example, mode going
        // from 0 to 1 does nothing and 1 to 2 syncs; mode is not reset here, so a third call (2 to
        // 3) does not sync.
        if (temp == 2) {
            MusicDownloadManager.syncMusicList(b)
        }
    }
}
