/*
 * Toasts a failed music-list fetch and counts it toward `manager.mode`. Kind 0 is the hot list and
 * any other kind is the cloud playlist. When the count reaches 2, `syncMusicList` runs once.
 */
package app.room.dialog

import app.core.AppNavigator

class MusicLoadFailureHandler(val manager: MusicDownloadManager, val kind: Int) : (String) -> Unit{

    override fun invoke(p1: String) {
        when (kind){
            0 -> {
                AppNavigator.showToast( "获取热门音乐列表失败。")
                manager.mode++
                if (manager.mode == 2) {
                    MusicDownloadManager.syncMusicList(manager)
                }
            }
            else -> {
                AppNavigator.showToast( "获取我的云歌单失败。")
                manager.mode++
                if (manager.mode == 2) {
                    MusicDownloadManager.syncMusicList(manager)
                }
            }
        }
    }
}
