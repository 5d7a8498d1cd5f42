/*
 * Reacts to music box events for a RoomMusicBoxDialog; the typeCode fixed at construction chooses
 * the branch that every call runs. MusicDownloadManager keeps such objects in onMyMusicChanged and
 * onLocalMusicChanged and invokes them with its done flag. Codes 1 and 2 instead expect a Number,
 * and a wrong type throws on the cast. Each branch reads lists through
 * LocalMusicManagerProvider.get() and updates the dialog's adapters, the shared empty-list label,
 * the player playlist or per-song buttons.
 */
package app.room.dialog

import android.view.View
import app.util.toast.CommonUtils
import app.ui.MusicButtonStatus
import com.android.billingclient.api.LiveDataHelpers
import com.aldavia.boba.R
import com.aldavia.boba.room.dialog.MusicViewModel.MusicNetStateType
import com.aldavia.boba.room.dialog.RoomMusicBoxDialog

/**
 * 音乐盒列表状态回调
 */
class MusicBoxCallback(
    val dialog: RoomMusicBoxDialog,
    val typeCode: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (typeCode) {
            /* ---------- 热门歌曲获取失败 ---------- */
            0 -> {
                CommonUtils.showCommonToast(dialog.resources.getString(R.string.fragment_room_music_box_get_hit_song_fail))
                // After the failure toast, a 193 refresh is still requested, so the my-music state
                // is redrawn from what is already held.
                LocalMusicManagerProvider.get().dispatchCallback(193, true)
            }
            /* ---------- 我的音乐列表数量 ---------- */
            1 -> {
                val count = (p1 as Number).toInt()
                // Both online lists share one empty label, so a count changes it only while its
                // own list is visible: a count of 0 shows the label and 5 hides it.
                if (dialog.musicBoxOnlineListRecycler.visibility == View.VISIBLE) {
                    dialog.tvEmptyMusicList.visibility = if (count == 0) View.VISIBLE else View.GONE
                }
            }
            /* ---------- 在线热门列表数量 ---------- */
            2 -> {
                val count = (p1 as Number).toInt()
                if (dialog.musicBoxOnlineHotRecycler.visibility == View.VISIBLE) {
                    dialog.tvEmptyMusicList.visibility = if (count == 0) View.VISIBLE else View.GONE
                }
            }
            /* ---------- 在线列表刷新 ---------- */
            3 -> {
                // A true value means the lists changed and the adapters are reloaded; false means
                // a progress update, and the buttons of each song in downloadingList are redrawn.
                if (p1 as Boolean) {
                    dialog.myMusicAdapter?.refreshItems()
                    dialog.hotMusicAdapter?.let { adapter ->
                        when (adapter.sourceType.ordinal) {
                            // Ordinal 0 gets the hot list and 1 gets the latest list; any other
                            // ordinal leaves the adapter's data unchanged.
                            0 -> {
                                adapter.musicList = LocalMusicManagerProvider.get().hotMusicList
                                adapter.notifyDataSetChanged()
                            }
                            1 -> {
                                adapter.musicList = LocalMusicManagerProvider.get().latestMusicList
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                } else {
                    for (music in LocalMusicManagerProvider.get().downloadingList) {
                        RoomMusicBoxDialog.updateNetMusicButtons(dialog, music, dialog.musicButtonsByUrl, false)
                        RoomMusicBoxDialog.updateNetMusicButtons(dialog, music, dialog.loadingMusicButtons, true)
                    }
                }
                // This runs for both true and false, so every code 3 event resets the player's
                // playlist to the my-music list.
                LiveDataHelpers.musicPlayer().playlist = LocalMusicManagerProvider.get().myMusicList
            }
            /* ---------- 本地音乐列表与上传状态 ---------- */
            else -> {
                if (p1 as Boolean) {
                    dialog.localMusicAdapter?.refresh()
                    // The label is built as prefix, count, suffix; with 12 local songs, the middle
                    // part is 12.
                    dialog.musicBoxLocalInputNum?.text = dialog.resources.getString(R.string.room_music_box_dialog_search_local) +
                            LocalMusicManagerProvider.get().localMusicList.size +
                            dialog.resources.getString(R.string.room_music_box_dialog_search_num_music)
                } else {
                    // Only songs that already have a button in downloadingMusicMap are touched.
                    // Each one gets its upload progress first, then a status taken from its upload
                    // state.
                    for (bean in LocalMusicManagerProvider.get().uploadingList) {
                        if (dialog.downloadingMusicMap[bean.path] != null) {
                            val map = dialog.downloadingMusicMap
                            map[bean.path]?.setProgress(bean.upLoadProgress)
                            // UnUpLoad and Finish also drop the entry, so later events no longer
                            // reach that button. Loading and Pause keep the entry, and any other
                            // state updates only the progress.
                            when (bean.upLoadType) {
                                MusicNetStateType.UnUpLoad -> {
                                    map[bean.path]?.status = MusicButtonStatus.STATUS_UPLOAD
                                    map.remove(bean.path)
                                }
                                MusicNetStateType.Loading -> {
                                    map[bean.path]?.status = MusicButtonStatus.STATUS_LOADING
                                }
                                MusicNetStateType.Pause -> {
                                    map[bean.path]?.status = MusicButtonStatus.STATUS_UPLOAD
                                }
                                MusicNetStateType.Finish -> {
                                    map[bean.path]?.status = MusicButtonStatus.STATUS_UPLOADED
                                    map.remove(bean.path)
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }
        }
    }
}
