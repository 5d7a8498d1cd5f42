/*
 * Runs one job picked by taskType, using target and payload cast to the types that job needs. The
 * constructor only stores the three values, and all work happens in run(), so the object can be
 * handed to any executor or posted to a thread. Three jobs update items in a moment feed: one
 * marks a sender as followed, one removes a moment and one changes a like. Another job scans the
 * device's audio files and hands each result, then a final callback, to a listener on the main
 * thread. The other jobs show the soft keyboard, refresh a banner or pass a file to a resume
 * callback.
 */
package app.tasks

import android.content.Context
import android.media.MediaMetadataRetriever
import android.provider.MediaStore
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.pay.ResumeCallback
import app.social.MomentIdRequest
import app.social.MomentToggleRequest
import app.social.UserToggleRequest
import app.ui.item.MomentItem
import app.ui.item.MomentUpdate
import app.util.toast.MusicCache
import callbacks.CallbackTask
import app.data.MiscUtils
import com.android.billingclient.api.LiveDataHelpers
import com.luck.picture.lib.entity.LocalMedia
import com.aldavia.boba.home.chat.EditQuickInputDialogFragment
import com.aldavia.boba.room.dialog.MusicViewModel
import com.zhpan.bannerview.BannerViewPager
import app.room.dialog.DispatchTaskLambda
import util.LocaleUtils
import medialoader.MediaQuery
import moment.feed.MomentFeedUseCase
import moment.feed.MomentStore
import scan.LocalScanCallback
import app.coroutine3.ImageCache
import tv.danmaku.android.log.BLog
import java.io.File
import ui.scroll.PayloadResult
import com.aldavia.boba.home.chat.DialogFragmentEditQuickInputBinding

/**
 * Runs one of several jobs picked by taskType. target and payload are cast to that job's types, so
 * a mismatched pair throws ClassCastException inside run().
 * The media player, DRM, audio track, spherical surface and view transition jobs (taskTypes 0, 1,
 * 3, 7 to 11 and the else branch, with the LiveData constructor and their helpers) moved to
 * TaskRunnableLibraryRoles.
 */
class TaskRunnable : Runnable {
  val taskType: Int
  val target: Any?
  val payload: Any?

  constructor(taskType: Int, target: Any?, payload: Any?) {
    this.taskType = taskType
    this.target = target
    this.payload = payload
  }

  override fun run() {
    // The when has no else branch, so an unmatched taskType makes run() do nothing.
    when (taskType) {
      2 -> {
        val fragment = target as EditQuickInputDialogFragment
        val binding = payload as DialogFragmentEditQuickInputBinding
        // The context is null once the fragment is detached; the safe cast and call then skip
        // showing the keyboard.
        val manager = fragment.context?.getSystemService("input_method") as? InputMethodManager
        manager?.showSoftInput(binding.editText as EditText, 0)
      }
      4 -> {
        val feed = target as MomentFeedUseCase
        val event = payload as UserToggleRequest
        // mapIndexed is used only for its side effect. Every item from the matching sender is
        // updated, not just the first one.
        feed.currentList()?.mapIndexed { _, item ->
          if (item is MomentItem && item.sender.userId == event.userId) {
            item.followed = event.flag
          }
        }
      }
      5 -> {
        val feed = target as MomentFeedUseCase
        val event = payload as MomentIdRequest
        // A null current list ends run() with no change.
        val items = feed.currentList() ?: return
        val item = items.firstOrNull { it is MomentItem && it.momentId == event.momentId }
        if (item != null) {
          val store = feed.momentList as MomentStore
          // Only the first matching item is removed, and feeds are notified only when the store
          // really changed.
          if (store.items.remove(item)) {
            Log.i(feed.tag, "calculateAndNotify after remove")
            MomentFeedUseCase.notifyFeeds(feed, true)
          }
        }
      }
      6 -> {
        val feed = target as MomentFeedUseCase
        val event = payload as MomentToggleRequest
        feed.currentList()?.forEachIndexed { index, item ->
          if (item is MomentItem && item.momentId == event.momentId) {
            val liked = event.flag
            // For example, likerCount 5 becomes 6 on a like and 4 on an unlike.
            val count = if (liked) item.likerCount + 1 else item.likerCount - 1
            item.likerCount = count
            item.liked = liked
            val update = MomentUpdate(count, item.momentId, liked)
            // A one-element payload list carries the index, so observers can update just that
            // position. The return below stops at the first match.
            val list = MiscUtils.singletonListOf(PayloadResult(update, index))
            LiveDataHelpers.setOrPostValue(feed.itemsSource, list)
            return
          }
        }
      }
      12 -> {
        val context = target as Context
        val listener = payload as LocalScanCallback
        val mediaList = ArrayList<LocalMedia>()
        // MediaStore media type 2 selects audio files, listed newest-modified first.
        val selectionArgs = arrayOf(2.toString())
        val cursor = context.contentResolver.query(
          MediaStore.Files.getContentUri("external"),
          MediaQuery.PROJECTION,
          "media_type=?",
          selectionArgs,
          "date_modified DESC"
        )
        // use closes the cursor even if parsing throws.
        cursor?.use { mediaCursor ->
          if (mediaCursor.count > 0) {
            mediaCursor.moveToFirst()
            do {
              val media = MediaQuery.parseMedia(mediaCursor)
              if (media != null) {
                mediaList.add(media)
              }
            } while (mediaCursor.moveToNext())
          }
        }
        for (media in mediaList) {
          val file = File(media.realPath)
          // File name without directory and extension.
          var title = file.path
          if (com.blankj.utilcode.util.StringUtils.isSpace(title)) {
            title = ""
          } else {
            // For example, "/music/song.mp3" gives "song", "/a.b/track" gives "track" (the dot
            // comes before the separator), and "song.mp3" with no separator gives "song".
            val dotIndex = title.lastIndexOf('.')
            val separatorIndex = title.lastIndexOf(File.separator)
            if (separatorIndex == -1) {
              if (dotIndex != -1) {
                title = title.substring(0, dotIndex)
              }
            } else if (dotIndex != -1 && separatorIndex <= dotIndex) {
              title = title.substring(separatorIndex + 1, dotIndex)
            } else {
              title = title.substring(separatorIndex + 1)
            }
          }
          val md5 = LocaleUtils.md5(file)
          val bean = MusicViewModel.LocalMusicInfoBean()
          bean.path = file.path
          bean.localFileMD5 = md5!!
          bean.size = media.size
          bean.duration = media.duration
          bean.title = title
          // A non-null embedded title replaces the file-name title. If reading fails, the failure
          // is logged and the file-name title is kept. release() runs in every case.
          val retriever = MediaMetadataRetriever()
          try {
            retriever.setDataSource(file.path)
            val metadataTitle = retriever.extractMetadata(7)
            if (metadataTitle != null) {
              bean.title = metadataTitle
            }
            bean.album = retriever.extractMetadata(1)
            bean.singer = retriever.extractMetadata(2)
          } catch (e: Exception) {
            BLog.w("tag", "retrieve media meta data fail", e)
          } finally {
            retriever.release()
          }
          // The md5 is checked against both MusicCache sets, so a file can be marked as imported
          // and uploaded at once.
          if (MusicCache.newMusicMd5s.contains(md5)) {
            bean.impor = true
          }
          if (MusicCache.uploadedMusicMd5s.contains(md5)) {
            bean.upLoadType = MusicViewModel.MusicNetStateType.Finish
          }
          // Each bean is posted to the main thread as soon as it is built, not as one batch.
          ImageCache.runOnMain { DispatchTaskLambda(24, listener, bean)() }
        }
        // This callback is queued after every per-file post.
        ImageCache.runOnMain(CallbackTask(listener, 8))
      }
      // The payload is cast without checking its element type.
      13->{
        (target as BannerViewPager).refreshData(payload as ArrayList<*>)
      }
      14->{
        (target as ResumeCallback).invoke(payload as File)
      }

    }
  }

}
