/*
 * Converts a page of online music into HotMusicBean entries that replace the latestMusicList held
 * by the LocalMusicManagerProvider instance. It then signals the MusicDownloadManager with
 * dispatchCallback(193, true). The list is cleared first, so after each call it holds only this
 * page's items, and the signal fires even for an empty page.
 */
package app.room.dialog

import com.garlerix.model.MusicModel
import com.aldavia.boba.room.dialog.MusicViewModel.HotMusicBean
import com.garlerix.model.MainModel

/**
 * 将 MainModel.Page<MusicModel.Music> 转换为 HotMusicBean 并写入 latestMusicList，
 * 然后调用 dispatchCallback(193, true)
 */
class HotMusicListUpdater(
    private val viewModel: MusicDownloadManager
) : (MainModel.Page<MusicModel.Music>) -> Unit {
    override fun invoke(page: MainModel.Page<MusicModel.Music>) {
        LocalMusicManagerProvider.get().latestMusicList.clear()
        var onlineMusicList = LocalMusicManagerProvider.get().latestMusicList
        val musicList = page.items
        onlineMusicList.addAll(
            musicList.map { music ->
                val bean = HotMusicBean()
                // Null text fields become empty strings and path is left empty. Boolean flags are
                // stored as 1 or 0; for example, a hot, unverified track gets hot 1 and verify 0.
                bean.ctime = music.createdTime ?: ""
                bean.path = ""
                bean.singer = music.singerName ?: ""
                bean.id = music.id.toInt()
                bean.md5 = music.fileMd5
                bean.musicName = music.musicName ?: ""
                bean.url = music.fileUrl
                bean.size = music.fileSize
                bean.hot = if (music.isHotMusic) 1 else 0
                bean.verify = if (music.isVerified) 1 else 0
                bean.suffixName = music.suffixName ?: ""
                bean.fileName = music.fileName ?: ""
                bean.creator = music.uploaderName ?: ""
                bean
            }
        )
        viewModel.dispatchCallback(193, true )
    }
}
