/*
 * Completes an asynchronous request that reports a Boolean result and a String message, choosing
 * one of three flows by kind. The untyped owner, extra and dialogRef are cast to whatever that
 * flow expects, so a kind paired with the wrong objects throws ClassCastException. A null result
 * or message also throws at the casts. Kind 0 settles a local music upload. Kind 1 removes videos
 * from a favorites state and then reports to a caller-supplied callback. Every other kind applies
 * an edited remark to a chat fragment.
 */
package app.room.dialog

import android.content.Context
import app.context.AppContextHolder
import app.core.AppNavigator

import app.util.toast.CommonUtils
import app.util.toast.MusicCache
import app.zenretix.FavoritesState
import com.android.billingclient.api.LiveDataHelpers
import com.aldavia.boba.R
import com.aldavia.boba.home.chat.ChatFragment
import com.aldavia.boba.room.dialog.MusicViewModel
import com.aldavia.boba.user.setting.EditRemarksDialogFragment
import com.garlerix.model.CinemaModel

class ResultCallback2 constructor(
    private val owner: Any,
    private val kind: Int,
    private val extra: Any,
    private val dialogRef: Any
) : Function2<Any?, Any?, Unit> {
    override fun invoke(result: Any?, message: Any?) {
        when (kind) {
            0 -> {
                // 本地音乐上传结果处理
                val isSuccess = result as Boolean
                val msg = message as String
                val musicInfo = owner as MusicViewModel.LocalMusicInfoBean
                // On success the bean is marked Finish and its MD5 is recorded in MusicCache. It
                // is imported only if impor is still false, so an already imported track is not
                // imported twice.
                if (isSuccess) {
                    musicInfo.setUpLoadType(MusicViewModel.MusicNetStateType.Finish)
                    val musicPath = musicInfo.path
                    val thisobject = extra as MusicListHost
                    val safecontext = dialogRef as Context
                    MusicCache.addUploadedMd5(safecontext, musicInfo.localFileMD5)
                    if (!musicInfo.impor) {
                        LocalMusicManagerProvider.get().importMusic(safecontext, musicInfo, true)
                    }
                    val musicDownloadManager = thisobject.manager as MusicDownloadManager
                    // Both branches send the same dispatchCallback(194, false) to the manager.
                    // Listeners are therefore notified whatever the upload outcome was.
                    musicDownloadManager.dispatchCallback(194, false)
                    // Only a successful upload leaves importedLocalList; a failed one stays listed
                    // as UnUpLoad.
                    musicDownloadManager.importedLocalList.remove(musicInfo)
                } else {
                    musicInfo.setUpLoadType(MusicViewModel.MusicNetStateType.UnUpLoad)
                    val thisobject = extra as MusicListHost
                    (thisobject.manager as MusicDownloadManager).dispatchCallback(194,
                        false)
                    AppNavigator.showToast(msg)
                }
            }
            1->{

                // The removal works on copies of items and itemsById and writes them back only
                // after the loop. A failed request leaves the state untouched and only shows the
                // message.
                val isSuccess = result as Boolean
                val msg = message as String
                if(isSuccess){
                    val favoritesState = owner as FavoritesState
                    val videoIds = extra as ArrayList<Int>
                    val newItemLists = arrayListOf<CinemaModel.VideoItem>()
                    newItemLists.addAll(favoritesState.items)
                    val newItemsByIds = mutableMapOf<Int, Int> ()
                    newItemsByIds.putAll(favoritesState.itemsById)
                    // Each id is consumed by one match, so an id listed once removes only one item
                    // even if several items share it.
                    val removedVideId = videoIds.toMutableList()
                    // The loop walks backwards so that removeAt(i) never shifts an index still to
                    // be visited. It stops as soon as every id is consumed. For example, items
                    // with ids [5,7,5] and videoIds [5] remove index 2 and then break, leaving
                    // [5,7].
                    for( i  in (newItemLists.size-1) downTo 0){
                        val item = newItemLists[i]
                        if(removedVideId.size == 0){
                            break
                        }
                        if(removedVideId.contains(item.videoId)){
                            removedVideId.remove(item.videoId)
                            newItemLists.removeAt(i)
                            // The map value is treated as a count. It is decremented and the key
                            // is dropped at zero. The parent's count is also lowered while it is
                            // above zero, but the parent key is kept even when it reaches zero. If
                            // the id has no entry, neither count changes.
                            val oldCount = newItemsByIds[item.videoId]
                            val videId = item.videoId
                            if(oldCount!=null){
                                val newCount = oldCount - 1
                                if(newCount <= 0) newItemsByIds.remove(videId) else newItemsByIds[videId] = newCount
                                item.parentId?.let{
                                    val oldVal2 = newItemsByIds[it]
                                    if(oldVal2!= null){
                                        if(oldVal2>0){
                                            newItemsByIds[it] = oldVal2 - 1
                                        }
                                    }
                                }
                            }

                        }
                    }

                    // The collections are refilled in place rather than replaced, so code holding
                    // these same instances sees the new contents. The remaining item count is then
                    // published.
                    favoritesState.items.clear()
                    favoritesState.items.addAll(newItemLists)
                    favoritesState.itemsById.clear()
                    favoritesState.itemsById.putAll(newItemsByIds)
                    LiveDataHelpers.setOrPostValue(favoritesState.statusLiveData, newItemLists.size)
                }else{
                    CommonUtils.showCommonToast(msg)
                }
                (dialogRef as (Boolean, String) -> Unit).invoke(isSuccess,msg)

            }
            else -> {
                val isSuccess = result as Boolean
                val msg = message as String
                // This branch handles any kind other than 0 and 1. Success stores the new remark
                // as targetName, shows a fixed confirmation toast and dismisses the dialog.
                // Failure keeps the dialog open and shows the returned message with the same
                // colours.
                if (isSuccess) {
                    val chatFragment = owner as ChatFragment
                    val newValue = extra as String
                    chatFragment.targetName = newValue
                    CommonUtils.showCenterToast(AppContextHolder.getApp().applicationContext.resources.getString(R.string.dialog_user_detail_setting_edit_finish),
                        "#4b4b4b",
                        "#ffffff")
                    val askFragment = dialogRef as EditRemarksDialogFragment
                    askFragment.dismiss()
                } else {

                    CommonUtils.showCenterToast(
                        msg,
                        "#4b4b4b",
                        "#ffffff"
                    )
                }
            }
        }
    }
}
