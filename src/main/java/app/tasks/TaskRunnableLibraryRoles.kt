/*
 * Runs one deferred job chosen by taskType, casting target and payload to what that job needs.
 * Most jobs work on media player internals: dispatching analytics events, releasing an audio
 * track, acquiring a session, publishing a stream's timeline, storing a dialog and swapping the
 * video surface. Type 8 attaches a LiveData observer, and the else branch stamps or clears view
 * tags. The private helpers hold the jobs of types 1, 10 and 11.
 */
package app.tasks

import android.graphics.SurfaceTexture
import android.media.AudioTrack
import android.view.Surface
import android.view.View
import androidx.lifecycle.LiveData
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import analytics.AnalyticsAction
import app.compat2.ActionMenuDialog
import app.insets.PlayerListener
import app.insets.PlayerMonitor
import app.insets.SetSourceMessage
import app.insets.SwitchingCallback
import drm.SessionReference
import mediabase.ReleaseCallback
import source.StreamHolder
import timeline.Timeline
import timeline.Timeline2
import transition.TagTransition

/**
 * The jobs that stood in TaskRunnable (taskTypes 0, 1, 3, 7, 8, 9, 10, 11 and its else branch, the
 * LiveData constructor that fixes type 8, and the private helpers those types call), moved here:
 * they forward to libraries' internals (a media player's analytics, audio track release, DRM
 * session references, stream timelines, data binding's LiveData observer, the spherical video
 * surface, view transition tags) whose types are not in the program, and nothing makes a
 * TaskRunnable of these types, so this file stays out of the build.
 */
class TaskRunnableLibraryRoles : Runnable {
  val taskType: Int
  val target: Any?
  val payload: Any?

  constructor(taskType: Int, target: Any?, payload: Any?) {
    this.taskType = taskType
    this.target = target
    this.payload = payload
  }

  /**
   * Always type 8: target is the LiveData and payload the function its observer is built with.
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
        // The empty synchronized block only waits until no other thread holds monitor's lock.
        synchronized(monitor) {}
        val analytics = callback.listener.player.analytics
        analytics.dispatchEvent(
          analytics.createEventTime(analytics.queueTracker.readingPeriodId), 1013, AnalyticsAction(17)
        )
      }
      1 -> {
        releaseAudioTrack()
      }
      3 -> {
        val reference = target as SessionReference
        val manager = reference.manager
        // A session is acquired only while the prepare count is nonzero and the reference is not
        // released. The !! throws if no playback looper is set.
        if (manager.prepareCount != 0 && !reference.released) {
          val looper = manager.playbackLooper!!
          reference.session = manager.acquireSession(
            looper, reference.eventDispatcher, payload as androidx.media3.common.b_2, false
          )
          manager.preacquiredReferences.add(reference)
        }
      }
      7 -> {
        val holder = target as StreamHolder
        val timeline = payload as Timeline
        // The given timeline is kept only when there are no icy headers; otherwise a Timeline2
        // takes its place. Duration and seekability still come from the given timeline.
        holder.timeline = if (holder.icyHeaders == null) timeline else Timeline2(-9223372036854775807L)
        holder.durationUs = timeline.durationUs()
        // Live only when the length is unknown and the duration equals that same constant;
        // dataType is then 7, else 1.
        holder.live = !holder.lengthKnown && timeline.durationUs() == -9223372036854775807L
        holder.dataType = if (holder.live) 7 else 1
        holder.listener.sourceInfoRefreshed(timeline.seekable(), holder.live, holder.durationUs)
        // Loading starts only when the holder is not yet prepared, after the listener has the
        // source info.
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
        // The dialog is stored on the player before listeners get event 25 carrying it.
        player.listeners.sendEvent(25, SetSourceMessage(dialog))
      }
      10 -> {
        dispatchUpdate()
      }
      11 ->{
        setSurfaceTextureInternal(target as SphericalGLSurfaceView,payload as SurfaceTexture)
      }
      else -> {
        val transition = target as TagTransition
        @Suppress("UNCHECKED_CAST")
        val views = payload as Array<View>
        // An id of -1 skips its step. When both ids are equal, the clear runs second and leaves
        // the tag null.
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
      onAudioTrackThreadTerminatedCallback.onReleased()
      synchronized(AudioTrackSink.releaseLock) {
        // Under releaseLock, each release lowers the shared count. The release that brings it to
        // 0, such as the second of two tracks, shuts the executor down and clears it.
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
    synchronized(monitor) {}
    val analytics = callback.listener.player.analytics
    val eventTime = analytics.createEventTime(analytics.queueTracker.readingPeriodId)
    // Like type 0, but with event 1020 and a SwitchingCallback holding the event time and monitor.
    analytics.dispatchEvent(eventTime, 1020, SwitchingCallback(eventTime, monitor, 4))
  }
  private fun setSurfaceTextureInternal(surfaceView: SphericalGLSurfaceView,surfaceTexture: SurfaceTexture) {
    // The old values of g and h are read first, the new texture and surface are stored, and the
    // old ones are released only after every listener is given the new surface.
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
