package app.tasks

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.AudioTrack
import android.media.MediaMetadataRetriever
import android.provider.MediaStore
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.LiveData
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import analytics.AnalyticsAction
import app.compat2.ActionMenuDialog
import app.insets.PlayerListener
import app.insets.PlayerMonitor
import app.insets.SetSourceMessage
import app.insets.SwitchingCallback
import app.pay.ResumeCallback
import app.social.MomentIdRequest
import app.social.MomentToggleRequest
import app.social.UserToggleRequest
import app.ui.item.MomentPostItem
import app.ui.item.MomentUpdate
import app.util.toast.MusicCache
import callbacks.CallbackTask
import collect.Lists
import com.android.billingclient.api.J_2
import com.luck.picture.lib.entity.LocalMedia
import com.aldavia.boba.home.chat.EditQuickInputDialogFragment
import com.aldavia.boba.room.dialog.MusicViewModel
import com.zhpan.bannerview.BannerViewPager
import dispatch.DispatchTask
import drm.SessionReference
import hashing.FileHashes
import mediabase.ReleaseCallback
import medialoader.MediaQuery
import moment.feed.MomentFeedUseCase
import moment.feed.MomentStore
import scan.LocalMusicListener
import source.StreamHolder
import threading.MainThread
import timeline.Timeline
import timeline.Timeline2
import transition.TagTransition
import tv.danmaku.android.log.BLog
import java.io.File
import ui.scroll.PayloadResult
import viewbinding.QuickInputBinding

/**
 * Runs one of several jobs picked by taskType. target and payload are cast to that job's types, so
 * a mismatched pair throws ClassCastException inside run().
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

  /**
   * Fixes taskType to 8, which makes run() observe this LiveData with the given callback.
   */
  constructor(target: LiveData<*>, payload: (Any?) -> Any?) {
    this.taskType = 8
    this.target = target
    this.payload = payload
  }

  override fun run() {
    when (taskType) {
      0 -> {
        val callback = target as GiftAccountCallback
        val monitor = payload as PlayerMonitor
        // The empty block takes and drops the monitor's lock, so it waits for any thread holding
        // it before the event is sent.
        synchronized(monitor) {}
        val analytics = callback.listener.player.analytics
        analytics.dispatchEvent(
          analytics.createEventTime(analytics.queueTracker.readingPeriodId), 1013, AnalyticsAction(17)
        )
      }
      1 -> {
        releaseAudioTrack()
      }
      2 -> {
        val fragment = target as EditQuickInputDialogFragment
        val binding = payload as QuickInputBinding
        val manager = fragment.context?.getSystemService("input_method") as? InputMethodManager
        manager?.showSoftInput(binding.editText as EditText, 0)
      }
      3 -> {
        val reference = target as SessionReference
        val manager = reference.manager
        // A session is acquired only while the manager has a nonzero prepare count and the
        // reference is not released. Otherwise nothing happens.
        if (manager.prepareCount != 0 && !reference.released) {
          // Throws if no playback looper is set.
          val looper = manager.playbackLooper!!
          reference.session = manager.acquireSession(
            looper, reference.eventDispatcher, payload as androidx.media3.common.b_2, false
          )
          manager.preacquiredReferences.add(reference)
        }
      }
      4 -> {
        val feed = target as MomentFeedUseCase
        val event = payload as UserToggleRequest
        feed.currentItems()?.mapIndexed { _, item ->
          if (item is MomentPostItem && item.user.userId == event.userId) {
            item.followed = event.followed
          }
        }
      }
      5 -> {
        val feed = target as MomentFeedUseCase
        val event = payload as MomentIdRequest
        val items = feed.currentItems() ?: return
        val item = items.firstOrNull { it is MomentPostItem && it.momentId == event.momentId }
        if (item != null) {
          val store = feed.store as MomentStore
          // Only a removal that changed the store triggers a recalculation and notify.
          if (store.items.remove(item)) {
            Log.i(feed.tag, "calculateAndNotify after remove")
            feed.calculateAndNotify(true)
          }
        }
      }
      6 -> {
        val feed = target as MomentFeedUseCase
        val event = payload as MomentToggleRequest
        feed.currentItems()?.forEachIndexed { index, item ->
          if (item is MomentPostItem && item.momentId == event.momentId) {
            val liked = event.liked
            // Moves one from the stored count, e.g. 5 becomes 6 on like and 4 on unlike.
            val count = if (liked) item.likeCount + 1 else item.likeCount - 1
            item.likeCount = count
            item.liked = liked
            val update = MomentUpdate(count, item.momentId, liked)
            val list = Lists.of(PayloadResult(update, index))
            J_2.w(feed.changes, list)
            // Leaves run() after the first matching post, so only one change payload is emitted.
            return
          }
        }
      }
      7 -> {
        val holder = target as StreamHolder
        val timeline = payload as Timeline
        // When ICY headers are present, the timeline is swapped for a Timeline2 built with the
        // same sentinel tested below. Duration and live state still come from the given timeline.
        holder.timeline = if (holder.icyHeaders == null) timeline else Timeline2(-9223372036854775807L)
        holder.durationUs = timeline.durationUs()
        // Live only when the length is unknown and the duration equals that sentinel.
        holder.live = !holder.lengthKnown && timeline.durationUs() == -9223372036854775807L
        holder.dataType = if (holder.live) 7 else 1
        holder.listener.sourceInfoRefreshed(timeline.seekable(), holder.live, holder.durationUs)
        // Loading starts only on the first refresh before preparation.
        if (!holder.prepared) {
          holder.startLoading()
        }
      }
      8 -> {
        val liveData = target as LiveData<*>
        @Suppress("UNCHECKED_CAST")
        val callback = payload as (Any?) -> Any?
        liveData.observeForever(androidx.databinding.i_2(liveData, callback))
      }
      9 -> {
        val callback = target as GiftAccountCallback
        val player = callback.listener.player
        val dialog = payload as ActionMenuDialog
        player.actionMenuDialog = dialog
        player.listeners.sendEvent(25, SetSourceMessage(dialog))
      }
      10 -> {
        dispatchUpdate()
      }
      11 ->{
        setSurfaceTextureInternal(target as SphericalGLSurfaceView,payload as SurfaceTexture)
      }
      12 -> {
        val context = target as Context
        val listener = payload as LocalMusicListener
        val mediaList = ArrayList<LocalMedia>()
        val selectionArgs = arrayOf(2.toString())
        val cursor = context.contentResolver.query(
          MediaStore.Files.getContentUri("external"),
          MediaQuery.PROJECTION,
          "media_type=?",
          selectionArgs,
          "date_modified DESC"
        )
        // A null cursor leaves the list empty, but the completion callback is still posted. use
        // closes the cursor.
        cursor?.use { mediaCursor ->
          if (mediaCursor.count > 0) {
            // The count is checked first because the do-while reads a row before moving.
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
          val md5 = FileHashes.md5(file)
          val bean = MusicViewModel.LocalMusicInfoBean()
          bean.path = file.path
          // Throws if hashing returns null, which skips the remaining files and the completion
          // post.
          bean.localFileMD5 = md5!!
          bean.size = media.size
          bean.duration = media.duration
          bean.title = title
          try {
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(file.path)
            val metadataTitle = retriever.extractMetadata(7)
            // A metadata title replaces the file-name title. Album and singer may be set to null.
            if (metadataTitle != null) {
              bean.title = metadataTitle
            }
            bean.album = retriever.extractMetadata(1)
            bean.singer = retriever.extractMetadata(2)
          } catch (e: Exception) {
            BLog.w("tag", "retrieve media meta data fail", e)
          }
          if (MusicCache.importedMd5s.contains(md5)) {
            bean.impor = true
          }
          if (MusicCache.uploadedMd5s.contains(md5)) {
            bean.upLoadType = MusicViewModel.MusicNetStateType.Finish
          }
          // Each bean is posted to the main thread as soon as it is built.
          MainThread.post(DispatchTask(24, listener, bean))
        }
        // Posted after every bean.
        MainThread.post(CallbackTask(listener, 8))
      }
      13->{
        (target as BannerViewPager).refreshData(payload as ArrayList<*>)
      }
      14->{
        (target as ResumeCallback).invoke(payload as File)
      }

      else -> {
        val transition = target as TagTransition
        @Suppress("UNCHECKED_CAST")
        val views = payload as Array<View>
        // -1 means no tag id. Setting runs before clearing, so if both ids are equal the tag ends
        // up null.
        if (transition.setTagId != -1) {
          for (view in views) {
            view.setTag(transition.setTagId, System.nanoTime())
          }
        }
        if (transition.clearTagId != -1) {
          for (view in views) {
            view.setTag(transition.clearTagId, null)
          }
        }
      }
    }
  }

  private fun releaseAudioTrack() {
    val audioTrack = target as AudioTrack
    val onAudioTrackThreadTerminatedCallback =
      payload as ReleaseCallback
    try {
      audioTrack.flush()
      audioTrack.release()
    } finally { // Runs even if flushing or releasing the track throws.
      // The callback runs before the shared count is decremented.
      onAudioTrackThreadTerminatedCallback.onReleased()
      synchronized(AudioTrackSink.releaseLock) {
        // Only the release that brings the count to zero shuts the shared executor down and nulls
        // it.
        if (--AudioTrackSink.activeTrackCount == 0) {
          AudioTrackSink.releaseExecutor!!.shutdown()
          AudioTrackSink.releaseExecutor = null
        }
      }
    }
  }


  private fun dispatchUpdate() {
    val callback = target as GiftAccountCallback
    val monitor = payload as PlayerMonitor
    // Waits for any holder of the monitor's lock, as in case 0.
    synchronized(monitor) {}
    val analytics = callback.listener.player.analytics
    val eventTime = analytics.createEventTime(analytics.queueTracker.readingPeriodId)
    analytics.dispatchEvent(eventTime, 1020, SwitchingCallback(eventTime, monitor, 4))
  }
  /**
   * The new surface is stored and handed to every listener before the old texture and surface are
   * released. Listeners never keep a released output.
   */
  private fun setSurfaceTextureInternal(surfaceView: SphericalGLSurfaceView,surfaceTexture: SurfaceTexture) {
    val previousSurfaceTexture: SurfaceTexture? = surfaceView.g
    val previousSurface: Surface? = surfaceView.h
    val surface = Surface(surfaceTexture)
    surfaceView.g = surfaceTexture
    surfaceView.h = surface
    for (listener in surfaceView.a) {
      (listener as PlayerListener).player.setVideoOutput(
        surface
      )
    }
    previousSurfaceTexture?.release()
    previousSurface?.release()
  }
}
