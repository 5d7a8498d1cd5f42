/*
 * One click listener whose `type` picks an action on a `RoomMusicBoxDialog`. The actions switch
 * between the online and local panes, switch between the import and upload tabs, toggle search,
 * close the dialog, or import local songs. The tab clicks set `dialog.sourceType`. Opening the
 * local pane later passes `sourceType` to `localMusicAdapter` as its list mode and uses it to
 * choose the title and input views. Import flags each local song not yet imported, adds it to the
 * cache's my-music list and fires callbacks 193 and 194. It then appends those songs to the
 * `NewMusicData` JSON in the `appdata` preferences and records their file MD5s.
 */
package app.room.dialog

import musicbox.MusicBoxMode
import android.content.Context
import android.text.TextUtils
import android.view.View
import app.util.toast.CommonUtils
import app.util.toast.MusicCache
import com.google.gson.reflect.TypeToken
import com.aldavia.boba.R
import com.aldavia.boba.room.dialog.MusicViewModel.LocalMusicInfoBean
import com.aldavia.boba.room.dialog.MusicViewModel.MyMusicBean
import com.aldavia.boba.room.dialog.RoomMusicBoxDialog

class RoomMusicBoxClickListener(val dialog: RoomMusicBoxDialog, val type: Int) : View.OnClickListener{

    override fun onClick(v: View) {
        when (type) {
            // Brings back the online pane and hides the local pane. Unlike type 5, it leaves the
            // list and settings layouts as they are.
            0 -> {//返回
                dialog.musicBoxOnlineTitleLayout.visibility = View.VISIBLE
                dialog.musicBoxOnlineListLayout.visibility = View.VISIBLE
                dialog.musicBoxLocalTitleLayout.visibility = View.GONE
                dialog.musicBoxLocalListLayout.visibility = View.GONE
            }
            1 -> {
                //显示本地歌曲
                dialog.musicBoxOnlineTitleLayout.visibility = View.GONE
                dialog.musicBoxOnlineListLayout.visibility = View.GONE
                dialog.musicBoxLocalTitleLayout.visibility = View.VISIBLE
                dialog.musicBoxLocalListLayout.visibility = View.VISIBLE
                // The local list follows whichever tab last set `sourceType`, so the songs and
                // title below match the selected tab.
                dialog.localMusicAdapter?.listMode = dialog.sourceType
                dialog.localMusicAdapter?.refresh()
                // The upload source hides the input text and its count. Any other source shows
                // both.
                if (dialog.sourceType === MusicBoxMode.UPLOAD) {
                    dialog.musicBoxLocalTitle.text =
                        dialog.resources.getString(R.string.room_music_box_dialog_upload_music)
                    dialog.musicBoxLocalInputText.visibility = View.INVISIBLE
                    dialog.musicBoxLocalInputNum?.visibility = View.GONE
                } else {
                    dialog.musicBoxLocalTitle.text =
                        dialog.resources.getString(R.string.fragment_room_music_box_local_music)
                    dialog.musicBoxLocalInputText.visibility = View.VISIBLE
                    dialog.musicBoxLocalInputNum?.visibility = View.VISIBLE
                }
            }
            2 -> {//导入歌曲
                // Without a context the preferences cannot be read, so the import stops before any
                // flag or list changes.
                val context = dialog.context ?: return
                val channelCache = LocalMusicManagerProvider.get()
                val localMusicDataSet: MutableList<LocalMusicInfoBean> = ArrayList()
                val localMusicBefore = channelCache.localMusicList
                // `map` is used only for its side effects. Songs already flagged `impor` are
                // skipped, so with 5 songs of which 2 were imported, only 3 are added.
                localMusicBefore.map { localMusicInfoBean ->
                    if (!localMusicInfoBean.impor) {
                        localMusicInfoBean.impor = true
                        localMusicDataSet.add(localMusicInfoBean)
                        channelCache.myMusicList.add(MusicDownloadManager.toMyMusicBean(localMusicInfoBean))
                    }
                }
                // Both callbacks fire after all new songs are in `myMusicList`, even when nothing
                // was added.
                channelCache.dispatchCallback(193, true)
                channelCache.dispatchCallback(194, true)
                // A read-only copy of the newly imported songs, used for the saved list and the
                // MD5 set.
                val localMusicDataSetPrim = localMusicDataSet.toList()
                val newMusicFromMemory: MutableList<MyMusicBean?> =
                    ArrayList()
                // A missing key yields "", which selects the branch that builds a fresh list.
                val newMusicDataJsonString = context.getSharedPreferences("appdata", Context.MODE_PRIVATE)
                    .getString("NewMusicData", "") as String
                val isJsonStringNull = newMusicDataJsonString == ""
                val newMusicMd5List = MusicCache.newMusicMd5s
                // Any exception from parsing or saving is swallowed. The impor flags and in-memory
                // lists stay changed, and the success toast still shows.
                try {
                    val gson = MusicCache.gson
                    if (!isJsonStringNull) {
                        // The stored entries are kept and the new songs are appended after them,
                        // so earlier imports survive.
                        val newMusicDataList: MutableList<MyMusicBean?> = gson.fromJson(newMusicDataJsonString,
                            object : TypeToken<MutableList<MyMusicBean?>?>() {}.type)
                        for (localMusicInfoBean in localMusicDataSetPrim){
                            newMusicDataList.add(MusicDownloadManager.toMyMusicBean(localMusicInfoBean))
                            // Only non-empty MD5s go into `MusicCache.newMusicMd5s`.
                            if (!TextUtils.isEmpty(localMusicInfoBean.localFileMD5)){
                                newMusicMd5List.add(localMusicInfoBean.localFileMD5)
                            }
                        }
                        CommonUtils.putAppDataString(context,
                            "NewMusicData",
                            gson.toJson(newMusicDataList))
                    } else {
                        // With nothing stored, the saved list holds only this click's new songs.
                        for (localMusicInfoBean in localMusicDataSetPrim) {
                            newMusicFromMemory.add(MusicDownloadManager.toMyMusicBean(localMusicInfoBean))
                            if (!TextUtils.isEmpty(localMusicInfoBean.localFileMD5)){
                                newMusicMd5List.add(localMusicInfoBean.localFileMD5)
                            }
                        }
                        CommonUtils.putAppDataString(context,
                            "NewMusicData",
                            gson.toJson(newMusicFromMemory))
                    }
                } catch (ignore: Exception) {
                }
                // Shown whether or not any song was imported or saved.
                CommonUtils.showCommonToastRes(R.string.operation_success)
            }
            3 -> {//搜索
                dialog.toggleSearch()
            }
            4 -> {//取消
                dialog.dismiss()
            }
            // Besides the pane switch done by type 0, this shows the music list layout again and
            // hides the settings layout, undoing type 8.
            5 -> {//设置音乐盒-返回
                dialog.musicBoxOnlineTitleLayout.visibility = View.VISIBLE
                dialog.musicBoxOnlineListLayout.visibility = View.VISIBLE
                dialog.musicBoxLocalTitleLayout.visibility = View.GONE
                dialog.musicBoxLocalListLayout.visibility = View.GONE
                dialog.musicBoxListLayout.visibility = View.VISIBLE
                dialog.musicBoxDialogLayout.visibility = View.GONE
            }
            6 -> {
                dialog.dismiss()
            }
            7 -> {//设置音乐盒-取消
                dialog.dismiss()
            }
            8 -> {//设置音乐盒
                // A null `fullMode` counts as not full, so the settings layout replaces the list.
                // In full mode the dialog closes instead.
                if (dialog.fullMode != true){
                    dialog.musicBoxListLayout.visibility = View.GONE
                    dialog.musicBoxDialogLayout.visibility = View.VISIBLE
                }
                else {
                    dialog.dismiss()
                }
            }
            9 -> {//点击导入页签
                // Acts only when the import tab is not already shown, so clicking it again does
                // not refresh the list a second time.
                if (dialog.musicBoxOnlineMyTag.visibility != View.VISIBLE) {
                    dialog.musicBoxOnlineMyTag.visibility = View.VISIBLE
                    dialog.musicBoxOnlineHotTag.visibility = View.INVISIBLE
                    dialog.musicBoxOnlineHotRecycler.visibility = View.GONE
                    dialog.musicBoxOnlineListRecycler.visibility = View.VISIBLE
                    dialog.musicBoxOnlineSearchLayout.visibility = View.GONE
                    dialog.musicBoxOnlineToLocalText.text =
                        dialog.getString(R.string.fragment_room_music_box_local)
                    dialog.musicBoxOnlineToLocalText.visibility = View.VISIBLE
                    dialog.myMusicAdapter?.refreshItems()
                    // Later local-pane opens (type 1) read this source to set the list mode and
                    // title.
                    dialog.sourceType = MusicBoxMode.IMPOR
                }
            }
            else -> {//点击上传页签
                // Any type outside 0–9 lands here.
                if (dialog.musicBoxOnlineHotTag.visibility != View.VISIBLE) {
                    dialog.musicBoxOnlineHotTag.visibility = View.VISIBLE
                    dialog.musicBoxOnlineMyTag.visibility = View.INVISIBLE
                    dialog.musicBoxOnlineHotRecycler.visibility = View.VISIBLE
                    dialog.musicBoxOnlineListRecycler.visibility = View.GONE
                    dialog.musicBoxOnlineSearchLayout.visibility = View.VISIBLE
                    // `pendingUpdate` decides whether the link to the local pane is visible on the
                    // upload tab.
                    var hasValueCache = dialog.pendingUpdate
                    if (hasValueCache) {
                        dialog.musicBoxOnlineToLocalText.visibility = View.VISIBLE
                    } else {
                        dialog.musicBoxOnlineToLocalText.visibility = View.INVISIBLE
                    }
                    dialog.musicBoxOnlineToLocalText.text =
                        dialog.resources.getString(R.string.room_music_box_dialog_upload)
                    dialog.localMusicAdapter?.refresh()
                    dialog.sourceType = MusicBoxMode.UPLOAD
                }
            }
        }
    }
}
