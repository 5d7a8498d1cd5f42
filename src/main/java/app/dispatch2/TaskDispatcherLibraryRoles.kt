/*
 * Adapts one object to several library callback interfaces, so the same instance can act as a
 * crash report schedule callback, a shake listener, an uploader critical section, a model file
 * download callback, a player listener event, a track candidate factory or a playback events
 * reporter. Each override casts the untyped target and payload to the types its role needs, and
 * kind picks a branch where one interface method has two behaviours. The invoke method stores
 * pending track formats on a MetricsListener. The largest method, reportPlaybackEvents, later
 * reads and clears those same pending slots while it updates sessions and reports DRM, error,
 * track, network and state events to the listener's playback session. A caller must therefore
 * build each instance with target and payload of the types the called role expects, or the first
 * cast throws ClassCastException.
 */
package app.dispatch2

import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime
import analytics.EventCollector
import analytics.MetricsEvents
import analytics.MetricsListener
import analytics.TrackedSession
import appconfig.AppConfig
import appupdate.UpdateManager
import androidx.media3.exoplayer.audio.AudioSink.InitializationException
import androidx.media3.exoplayer.audio.AudioSink.WriteException
import android.graphics.Point
import android.media.DeniedByServerException
import android.media.MediaCodec
import android.media.MediaDrm
import android.media.MediaDrmResetException
import android.media.NotProvisionedException
import android.media.metrics.PlaybackMetrics
import android.os.SystemClock
import android.system.ErrnoException
import android.system.OsConstants
import android.util.SparseArray
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import androidx.media3.common.DrmInitData
import androidx.media3.common.Format
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.media3.exoplayer.mediacodec.MediaCodecDecoderException
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer.DecoderInitializationException
import com.facebook.appevents.codeless.CodelessManager
import com.facebook.appevents.codeless.ViewIndexingTrigger
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import com.facebook.applinks.AppLinkData
import com.facebook.internal.FetchedAppSettings
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.collect.ImmutableList
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender
import com.linecorp.linesdk.LineApiError
import com.aldavia.boba.R
import com.aldavia.boba.home.chat.ChatFragment
import com.aldavia.boba.home.family.FamilyRankingFragment
import com.aldavia.boba.home.family.contract.ContractDetailActivity
import com.aldavia.boba.home.mine.SettingActivity
import com.aldavia.boba.room.tv.VideoSetDetailSelectFragment
import com.aldavia.boba.room.tv.upload.VideoUploadManager.VideoStateType
import com.aldavia.boba.user.GiftLevelDialog
import com.aldavia.boba.user.login.BoBaProfileActivity
import com.garlerix.model.FamilyModel
import com.garlerix.model.UserModel
import app.adapter.RoomRankingBinding
import app.adapter.SettingBinding
import androidx.media3.datasource.HttpDataSource.InvalidContentTypeException
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException
import androidx.media3.datasource.FileDataSource.FileDataSourceException
import androidx.media3.datasource.HttpDataSource.HttpDataSourceException
import androidx.media3.datasource.UdpDataSource.UdpDataSourceException
import androidx.media3.exoplayer.drm.KeysExpiredException
import androidx.media3.exoplayer.drm.DrmSession.DrmSessionException
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import app.text.spans.SpanStrings
import app.emoji.EmojiCallback
import errorinfo.ErrorCodePair
import familybinding.FamilyRankingBinding
import app.viewmodel.LiveDataViewModel
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.charset.Charset
import linecall.ApiCall
import linecall.CallContext
import linecategory.OpenChatCategory
import lineapi.ApiResponse
import lineapi.ApiResponseCode
import lineclient.ApiClient
import linehttp.HttpChannel
import lineopenchat.OpenChatParameters
import linetoken.AccessToken
import mediacommon.EventFlags
import androidx.media3.common.C
import androidx.media3.common.ParserException
import androidx.media3.common.TrackGroup
import androidx.media3.common.Player
import androidx.media3.common.Tracks.Group
import androidx.media3.exoplayer.source.MediaLoadData
import mediautil.IterationFinishedListener
import androidx.media3.common.util.ListenerSet.Event
import mediautil.MediaUtils
import androidx.media3.common.util.NetworkTypeObserver
import org.json.JSONException
import org.json.JSONObject
import androidx.media3.exoplayer.ExoPlaybackException
import app.insets.PlayerImpl
import profile.DeferredLinkTask
import trackselection.TextTrackInfo
import trackselection.TrackInfoFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector.Parameters
import trackselection.VideoTrackInfo
import app.chat2.ViewStyleUtils
import updatecallback.UpdateAction
import obs.request.UploadProgress
import uriutil.UriHelper
import app.pay.ResultInfo
import versioncheck.VersionCheckCallback
import app.update.AppUpdateInfo
import videoupload.VideoUploadEntry

/**
 * The roles that stood in TaskDispatcher as methods of library interfaces (a crash reporter's
 * schedule callback, the analytics SDK's codeless shake listener and model file download, a
 * transport uploader's critical sections, a media player's listener events, track candidates and
 * playback event reports), moved here with their supertypes: nothing in the program hands a
 * TaskDispatcher to those libraries and their internal types are not in the program, so this file
 * stays out of the build.
 */
class TaskDispatcherLibraryRoles : FileDownloadTask.Callback, ViewIndexingTrigger.OnShakeListener, SynchronizationGuard.CriticalSection<Any?>, IterationFinishedListener<Any>, Event<Any>, TrackInfoFactory, TransportScheduleCallback {

    /**
     * Untyped on purpose: every override casts these, so their runtime types decide which of the
     * interface methods can be called without a ClassCastException.
     */
    val target: Any?
    val payload: Any?
    val kind: Int

    /**
     * No argument is checked here; kind is only read by execute and buildTrackCandidates, and the
     * other roles ignore it.
     */
    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Completes the task source exactly one way: with the exception when the schedule failed,
     * otherwise with payload as the report; the trySet calls return false instead of throwing if
     * the task was already completed elsewhere.
     */
    override fun onSchedule(it: Exception?) {
        @Suppress("UNCHECKED_CAST")
        (target as TaskCompletionSource<CrashlyticsReportWithSessionId>).let { tcs -> if (it != null) tcs.trySetException(it) else tcs.trySetResult(payload as CrashlyticsReportWithSessionId) }
    }

    /**
     * Forwards the stored settings and the payload string unchanged; no state of this object is
     * touched.
     */
    override fun onShake() {
        CodelessManager.b(target as FetchedAppSettings, payload as String);
    }

    /**
     * Kind 6 treats payload as an Iterable and calls Uploader.e; every other kind, including 0,
     * treats payload as a HashMap and calls Uploader.h, so a kind and payload that do not match
     * fail at the cast.
     */
    override fun execute(): Any? {
        when (kind) {
            6 -> return Uploader.e(target as Uploader, payload as Iterable<*>)
            else -> return Uploader.h(target as Uploader, payload as HashMap<*, *>)
        }
    }

    /**
     * Sets both the model and the downloaded rule file on the handler together, so the handler
     * never has one without the other from this callback.
     */
    override fun onComplete(value: File) {
        (target as ModelManager.TaskHandler).apply { model = payload as Model; ruleFile = value }
    }

    /**
     * Records a new pending format only when the event time carries a media period id; without one
     * the call does nothing. The format is tagged with the session id for that period and placed
     * in the slot chosen by track type: 0 or 2 go to pendingVideoFormat, 1 to audio, 3 to text,
     * and any other type is dropped. reportPlaybackEvents later reports and clears these slots.
     */
    override fun invoke(eventListener: Any) {
        val listener = eventListener as MetricsListener
        val eventTime = target as EventTime
        val periodId = eventTime.mediaPeriodId
        if (periodId != null) {
            val loadData = payload as MediaLoadData
            // Throws a NullPointerException if the load data has no track format, even though the
            // track type is not yet known to need one.
            val format = loadData.trackFormat!!
            val sessionId = listener.sessionTracker.getSessionForMediaPeriodId(eventTime.timeline, periodId)
            val update = com.bumptech.glide.PendingTrackFormat(format, 6, sessionId, false)
            when (loadData.trackType) {
                0, 2 -> listener.pendingVideoFormat = update
                1 -> listener.pendingAudioFormat = update
                3 -> listener.pendingTextFormat = update
            }
        }
    }

    /**
     * Returns one candidate per track of the group, in track order. Kind 15 builds VideoTrackInfo
     * entries limited by the viewport; any other kind builds TextTrackInfo entries carrying the
     * payload string. tracksInfo must have at least as many entries as the group has tracks.
     */
    override fun buildTrackCandidates(
        rendererIndex: Int,
        rendererTrackGroups: TrackGroup,
        tracksInfo: IntArray
    ): ImmutableList<*> {
        when (kind) {
            15 -> {
                // payload must be an IntArray with an entry at rendererIndex; the same support
                // value is shared by every track of this group.
                val adaptationSupport: Int = (payload as IntArray)[rendererIndex]
                val parameters = target as Parameters
                val viewportWidth = parameters.viewportWidth
                val viewportHeight = parameters.viewportHeight
                // The pixel cap is the pixel count of the smallest format that nearly fills the
                // viewport; tracks above it are marked as not required. A viewport dimension of
                // Int.MAX_VALUE means no viewport is set, so no cap applies.
                val maxVideoPixelsToRetainForViewport: Int =
                    if (viewportWidth == Int.MAX_VALUE || viewportHeight == Int.MAX_VALUE) {
                        Int.MAX_VALUE
                    } else {
                        var videoLimitedMaxPixels = Int.MAX_VALUE
                        for (i in 0 until rendererTrackGroups.length) {
                            val format: Format = rendererTrackGroups.getFormat(i)

                            if (format.width > 0 && format.height > 0) {
                                // When the device may rotate and the format's orientation differs
                                // from the viewport's, the viewport width and height are swapped.
                                // Example: viewport 1080x1920 with a 1920x1080 format gives a 1920
                                // by 1080 bound.
                                val maxVideoSizeInViewport = parameters.viewportOrientationMayChange
                                    && (format.width > format.height) != (viewportWidth > viewportHeight)
                                val tempMaxVideoWidth =
                                    if (maxVideoSizeInViewport) viewportHeight else viewportWidth
                                val tempMaxVideoHeight =
                                    if (maxVideoSizeInViewport) viewportWidth else viewportHeight

                                // Cross-multiplying compares the format's aspect ratio to the
                                // bound's without division. Example: format 1920x1080 in a
                                // 1920x1080 bound gives 2,073,600 on both sides, so the first
                                // branch picks Point(1920, ceil(2,073,600 / 1920) = 1080).
                                val scaledWidth = format.width * tempMaxVideoHeight
                                val scaledHeight = format.height * tempMaxVideoWidth
                                // Largest size of the format's aspect ratio that fits in the viewport
                                val maxEnlargedHeight =
                                    if (scaledWidth >= scaledHeight) {
                                        Point(tempMaxVideoWidth, MediaUtils.ceilDivide(scaledHeight, format.width))
                                    } else {
                                        Point(MediaUtils.ceilDivide(scaledWidth, format.height), tempMaxVideoHeight)
                                    }

                                // The pixel count of the format is compared against the running
                                // minimum below.
                                val formatPixels = format.width * format.height

                                // A format qualifies only if it covers at least 98% of the fitted
                                // size in both dimensions. Example: with fitted size 1920x1080 the
                                // limits are 1881 and 1058, so 1920x1080 qualifies and 1280x720
                                // does not. Among qualifying formats the smallest pixel count is
                                // kept.
                                if (format.width >= (maxEnlargedHeight.x * 0.98f).toInt()
                                    && format.height >= (maxEnlargedHeight.y * 0.98f).toInt()
                                    && formatPixels < videoLimitedMaxPixels
                                ) {
                                    videoLimitedMaxPixels = formatPixels
                                }
                            }
                        }
                        // Stays Int.MAX_VALUE when no format has both dimensions positive or none
                        // qualifies, which lifts the cap for every track.
                        videoLimitedMaxPixels
                    }

                return ImmutableList.builder<Any>().also { builder ->
                    for (trackIndex in 0 until rendererTrackGroups.length) {
                        // With the cap at 2,073,600, a 1280x720 track (921,600 pixels) is within
                        // it and a 3840x2160 track (8,294,400) is not; a count of -1 never passes
                        // unless there is no cap.
                        val pixelCount = rendererTrackGroups.getFormat(trackIndex).getPixelCount()
                        // && binds tighter than ||, so the pixel checks only matter when a cap
                        // exists.
                        val requiredAdaptiveSupport: Boolean =
                            maxVideoPixelsToRetainForViewport == Int.MAX_VALUE
                                || pixelCount != -1
                                && pixelCount <= maxVideoPixelsToRetainForViewport
                        builder.add(
                            VideoTrackInfo(
                                rendererIndex,
                                rendererTrackGroups,
                                trackIndex,
                                parameters,
                                tracksInfo[trackIndex],
                                adaptationSupport,
                                requiredAdaptiveSupport
                            )
                        )
                    }
                }.build()
            }

            else -> return ImmutableList.builder<Any>().also { builder ->
                for (trackIndex in 0 until rendererTrackGroups.length) {
                    // Every text candidate gets the same parameters and the same payload string;
                    // only the track index differs.
                    builder.add(
                        TextTrackInfo(
                            rendererIndex, rendererTrackGroups, trackIndex,
                            target as Parameters, tracksInfo[trackIndex], payload as String
                        )
                    )
                }
            }.build()
        }
    }

    /**
     * Handles one batch of event flags in a fixed order. It resolves each flag to its stored event
     * time, then updates the session tracker per flag, then reports to the playback session. Those
     * reports cover timeline metadata, DRM type, any pending player error, removed tracks, pending
     * format changes, the network type and the playback state. It finishes all sessions last, only
     * when flag 1028 is set. An empty flag set does nothing, not even the network or state checks.
     */
    override fun reportPlaybackEvents(listener: Any, events: EventFlags) {
        val t = target as EventCollector
        val player = payload as Player
        val eventTimes = t.eventTimes
        // Copies the event time for every set flag out of the collector first; a flag with no
        // stored time makes the cast throw before any state changes.
        val sessionResolved: SparseArray<EventTime> =
            SparseArray<EventTime>(events.flags.size()).also { result ->
                for (index in 0 until events.flags.size()) {
                    val event = events.flagAt(index)
                    val sessionAdded = eventTimes.get(event) as EventTime
                    result.append(event, sessionAdded)
                }
            }

        val meta = listener as MetricsListener
        if (events.flags.size() != 0) {
            for (i in 0 until events.flags.size()) {
                val event = events.flagAt(i)
                val mapValue = sessionResolved.get(event)!!
                // Under the tracker's lock the current timeline is swapped in. Each session that
                // cannot be moved to the new timeline, or has finished by this event, is removed
                // through the iterator so the loop can keep walking the map. A removed session
                // that had been created is reported as finished, and clears the current id if it
                // was current. The current session is updated afterwards.
                if (event == 0) {
                    val sessions = meta.sessionTracker
                    synchronized(sessions) {
                        sessions.listener!!
                        val previousTimeline = sessions.currentTimeline
                        sessions.currentTimeline = mapValue.timeline
                        val iterator = sessions.sessions.values.iterator()
                        while (iterator.hasNext()) {
                            val session = iterator.next() as TrackedSession
                            if (session.tryResolvingToNewTimeline(previousTimeline, sessions.currentTimeline)
                                && !session.isFinishedAtEventTime(mapValue)
                            ) {
                                continue
                            }
                            iterator.remove()
                            if (session.isCreated) {
                                if (session.sessionId == sessions.currentSessionId) {
                                    sessions.currentSessionId = null
                                }
                                sessions.listener.onSessionFinished(mapValue, session.sessionId)
                            }
                        }
                        sessions.updateCurrentSession(mapValue)
                    }
                } else if (event == 11) {
                    meta.sessionTracker.updateSessionsWithDiscontinuity(mapValue, meta.discontinuityReason)
                } else {
                    meta.sessionTracker.updateSessions(mapValue)
                }
            }
            // One timestamp is taken for the whole batch, so every report below gets the same time
            // since startTimeMs.
            val realtimeMillis = SystemClock.elapsedRealtime()

            // Timeline metadata is only refreshed while a metrics builder exists; the event time
            // of flag 0 supplies both timeline and period.
            if (events.flags.get(0)) {
                val timelineEvent = sessionResolved.get(0)!!
                if (meta.metricsBuilder != null) {
                    meta.maybeUpdateTimelineMetadata(timelineEvent.timeline, timelineEvent.mediaPeriodId)
                }
            }

            // Finds the DRM data of the first selected track that has any; the labelled break
            // leaves both loops at that track. The scheme list is then scanned in order and the
            // first known UUID decides: Widevine gives 3, PlayReady 2, ClearKey 6, and none of
            // them leaves 1. Example: schemes [PlayReady, Widevine] give 2.
            if (events.flags.get(2) && meta.metricsBuilder != null) {
                var drmFormat: DrmInitData? = null
                groups@ for (trackGroupInfo in (player as PlayerImpl).currentTracks().groups) {
                    val group = trackGroupInfo as Group
                    for (index in 0 until group.length) {
                        if (group.isTrackSelected(index)) {
                            drmFormat = group.mediaTrackGroup.getFormat(index).drmInitData
                            if (drmFormat != null) {
                                break@groups
                            }
                        }
                    }
                }
                if (drmFormat != null) {
                    val builder = meta.metricsBuilder as PlaybackMetrics.Builder
                    var drmType = 1
                    for (drmCount in 0 until drmFormat.schemeDataCount) {
                        val uuid = drmFormat.get(drmCount).uuid
                        if (uuid == C.WIDEVINE_UUID) {
                            drmType = 3
                            break
                        } else if (uuid == C.PLAYREADY_UUID) {
                            drmType = 2
                            break
                        } else if (uuid == C.CLEARKEY_UUID) {
                            drmType = 6
                            break
                        }
                    }
                    MetricsEvents.setDrmType(builder, drmType)
                }
            }

            // Counts at most one underrun per batch, however many underruns the flag stands for.
            if (events.flags.get(1011)) {
                meta.audioUnderruns++
            }

            // A pending error is turned into an error code and sub-code, reported once, then
            // cleared, so the next batch does not report it again.
            val playbackEvent = meta.pendingPlayerError
            if (playbackEvent != null) {
                // Only affects content type and parser failures: 10 when the pending I/O error
                // type is 4, otherwise 11.
                val isManifest = meta.ioErrorType == 4
                val errorCode = playbackEvent.errorCode
                // Error code and sub-code reported for the pending player error
                val info: ErrorCodePair
                // Error code 1001 maps to (20, 0) before the cause is looked at, so that error
                // needs no cause.
                if (errorCode == 1001) {
                    info = ErrorCodePair(20, 0)
                } else {
                    var rendererFormatSupport = 0
                    var isRendererError = false
                    // Only an ExoPlaybackException supplies renderer details; any other error
                    // leaves isRendererError false, which skips the three renderer branches
                    // further down.
                    if (playbackEvent is ExoPlaybackException) {
                        isRendererError = playbackEvent.type == 1
                        rendererFormatSupport = playbackEvent.rendererFormatSupport
                    }
                    // Every other error code requires a cause; a null cause throws here.
                    val cause = playbackEvent.cause!!
                    // The two more specific HTTP exceptions are tested before the generic
                    // HttpDataSourceException check, because in the media library they are
                    // subclasses of it. A bad response code is kept as the sub-code, so a 404
                    // gives (5, 404).
                    if (cause is IOException) {
                        if (cause is InvalidResponseCodeException) {
                            info = ErrorCodePair(5, cause.responseCode)
                        } else if (cause is InvalidContentTypeException || cause is ParserException) {
                            info = ErrorCodePair(if (isManifest) 10 else 11, 0)
                        } else {
                            val isHttpError = cause is HttpDataSourceException
                            // I/O failures that are neither HTTP nor UDP are sorted by error code
                            // 1002 first, then by DRM session, missing file, or the catch-all (9,
                            // 0).
                            if (!isHttpError && cause !is UdpDataSourceException) {
                                if (errorCode == 1002) {
                                    info = ErrorCodePair(21, 0)
                                } else if (cause is DrmSessionException) {
                                    val drmCause = cause.cause!!
                                    val sdk = MediaUtils.sdkInt
                                    // Each platform class check is guarded by the SDK level
                                    // compared here, so the class is only tested when the device's
                                    // level meets it. A MediaDrm state error's diagnostic text is
                                    // parsed into the sub-code.
                                    if (sdk >= 21 && drmCause is MediaDrm.MediaDrmStateException) {
                                        val subCode = MediaUtils.parseDiagnosticErrorCode(drmCause.diagnosticInfo)
                                        // mapDrmErrorCode results 6002, 6003, 6004 and 6005 give
                                        // 24, 28, 25 and 26; any other result gives 27. The same
                                        // table is used for crypto errors below.
                                        val drmErrorCode = when (MediaUtils.mapDrmErrorCode(subCode)) {
                                            6002 -> 24
                                            6003 -> 28
                                            6004 -> 25
                                            6005 -> 26
                                            else -> 27
                                        }
                                        info = ErrorCodePair(drmErrorCode, subCode)
                                    } else if (sdk >= 23 && drmCause is MediaDrmResetException) {
                                        info = ErrorCodePair(27, 0)
                                    } else if (sdk >= 18 && drmCause is NotProvisionedException) {
                                        info = ErrorCodePair(24, 0)
                                    } else if (sdk >= 18 && drmCause is DeniedByServerException) {
                                        info = ErrorCodePair(29, 0)
                                    } else if (drmCause is UnsupportedDrmException) {
                                        info = ErrorCodePair(23, 0)
                                    } else if (drmCause is KeysExpiredException) {
                                        info = ErrorCodePair(28, 0)
                                    } else {
                                        info = ErrorCodePair(30, 0)
                                    }
                                } else if (cause is FileDataSourceException && cause.cause is FileNotFoundException) {
                                    val rootCause = cause.cause!!.cause
                                    if (MediaUtils.sdkInt >= 21 && rootCause is ErrnoException
                                        && rootCause.errno == OsConstants.EACCES
                                    ) {
                                        info = ErrorCodePair(32, 0)
                                    } else {
                                        info = ErrorCodePair(31, 0)
                                    }
                                } else {
                                    info = ErrorCodePair(9, 0)
                                }
                            } else if (NetworkTypeObserver.getInstance(meta.context).getNetworkType() == 1) {
                                info = ErrorCodePair(3, 0)
                            } else {
                                val innerCause = cause.cause
                                if (innerCause is UnknownHostException) {
                                    info = ErrorCodePair(6, 0)
                                } else if (innerCause is SocketTimeoutException) {
                                    info = ErrorCodePair(7, 0)
                                } else if (isHttpError && (cause as HttpDataSourceException).type == 1) {
                                    info = ErrorCodePair(4, 0)
                                } else {
                                    info = ErrorCodePair(8, 0)
                                }
                            }
                        }
                    } else if (isRendererError && (rendererFormatSupport == 0 || rendererFormatSupport == 1)) {
                        info = ErrorCodePair(35, 0)
                    } else if (isRendererError && rendererFormatSupport == 3) {
                        info = ErrorCodePair(15, 0)
                    } else if (isRendererError && rendererFormatSupport == 2) {
                        info = ErrorCodePair(23, 0)
                    } else if (cause is DecoderInitializationException) {
                        info = ErrorCodePair(13, MediaUtils.parseDiagnosticErrorCode(cause.diagnosticInfo))
                    } else if (cause is MediaCodecDecoderException) {
                        info = ErrorCodePair(14, MediaUtils.parseDiagnosticErrorCode(cause.diagnosticInfo))
                    } else if (cause is OutOfMemoryError) {
                        // Out-of-memory shares code 14 with decoder failures but has no diagnostic
                        // sub-code.
                        info = ErrorCodePair(14, 0)
                    } else if (cause is InitializationException) {
                        // The audio sink's own state or error code becomes the sub-code.
                        info = ErrorCodePair(17, cause.audioTrackState)
                    } else if (cause is WriteException) {
                        info = ErrorCodePair(18, cause.errorCode)
                    } else if (MediaUtils.sdkInt >= 16 && cause is MediaCodec.CryptoException) {
                        val cryptoErrorCode = cause.errorCode
                        val drmErrorCode = when (MediaUtils.mapDrmErrorCode(cryptoErrorCode)) {
                            6002 -> 24
                            6003 -> 28
                            6004 -> 25
                            6005 -> 26
                            else -> 27
                        }
                        info = ErrorCodePair(drmErrorCode, cryptoErrorCode)
                    } else {
                        // Any cause not matched above gives (22, 0).
                        info = ErrorCodePair(22, 0)
                    }
                }
                // The error event carries the exception itself besides both codes;
                // reportedEventsForCurrentSession is set before the error is cleared.
                meta.playbackSession.reportPlaybackErrorEvent(
                    MetricsEvents.newPlaybackErrorEventBuilder()
                        .setTimeSinceCreatedMillis(realtimeMillis - meta.startTimeMs)
                        .setErrorCode(info.errorCode)
                        .setSubErrorCode(info.subErrorCode)
                        .setException(playbackEvent)
                        .build()
                )
                meta.reportedEventsForCurrentSession = true
                meta.pendingPlayerError = null
            }

            // Only when at least one video, audio or text track exists: each missing type whose
            // current format is still set is reported as changed to null and cleared. The first
            // argument of reportTrackChangeEvent is 1 for video, 0 for audio and 2 for text
            // throughout.
            if (events.flags.get(2)) {
                val tracks = (player as PlayerImpl).currentTracks()
                val hasVideo = tracks.containsType(2)
                val hasAudio = tracks.containsType(1)
                val hasText = tracks.containsType(3)
                if (hasVideo || hasAudio || hasText) {
                    if (!hasVideo && !MediaUtils.objectsEqual(meta.currentVideoFormat, null)) {
                        val reason = if (meta.currentVideoFormat == null) 1 else 0
                        meta.currentVideoFormat = null
                        meta.reportTrackChangeEvent(1, realtimeMillis, null, reason)
                    }
                    if (!hasAudio && !MediaUtils.objectsEqual(meta.currentAudioFormat, null)) {
                        val reason = if (meta.currentAudioFormat == null) 1 else 0
                        meta.currentAudioFormat = null
                        meta.reportTrackChangeEvent(0, realtimeMillis, null, reason)
                    }
                    if (!hasText && !MediaUtils.objectsEqual(meta.currentTextFormat, null)) {
                        val reason = if (meta.currentTextFormat == null) 1 else 0
                        meta.currentTextFormat = null
                        meta.reportTrackChangeEvent(2, realtimeMillis, null, reason)
                    }
                }
            }

            // A pending video format with height -1 stays pending for a later batch. Otherwise it
            // is reported only if it differs from the current one, with reason 1 when there was no
            // previous format and 0 otherwise, and the pending slot is then cleared.
            if (meta.canReportPendingFormatUpdate(meta.pendingVideoFormat)) {
                val c = meta.pendingVideoFormat!!.format as Format
                if (c.height != -1) {
                    if (!MediaUtils.objectsEqual(meta.currentVideoFormat, c)) {
                        val reason = if (meta.currentVideoFormat == null) 1 else 0
                        meta.currentVideoFormat = c
                        meta.reportTrackChangeEvent(1, realtimeMillis, c, reason)
                    }
                    meta.pendingVideoFormat = null
                }
            }
            // Audio and text pending formats need no height check; once reportable they are always
            // cleared, even when equal to the current format and nothing is reported.
            if (meta.canReportPendingFormatUpdate(meta.pendingAudioFormat)) {
                val c = meta.pendingAudioFormat!!.format as Format
                if (!MediaUtils.objectsEqual(meta.currentAudioFormat, c)) {
                    val reason = if (meta.currentAudioFormat == null) 1 else 0
                    meta.currentAudioFormat = c
                    meta.reportTrackChangeEvent(0, realtimeMillis, c, reason)
                }
                meta.pendingAudioFormat = null
            }
            if (meta.canReportPendingFormatUpdate(meta.pendingTextFormat)) {
                val c = meta.pendingTextFormat!!.format as Format
                if (!MediaUtils.objectsEqual(meta.currentTextFormat, c)) {
                    val reason = if (meta.currentTextFormat == null) 1 else 0
                    meta.currentTextFormat = c
                    meta.reportTrackChangeEvent(2, realtimeMillis, c, reason)
                }
                meta.pendingTextFormat = null
            }

            // Maps the observed network type to the reported value. Example: 1 gives 9, 4 gives 5,
            // and any unlisted type such as 6 gives 1.
            val networkScore = when (NetworkTypeObserver.getInstance(meta.context).getNetworkType()) {
                0 -> 0
                1 -> 9
                2 -> 2
                3 -> 4
                4 -> 5
                5 -> 6
                7 -> 3
                9 -> 8
                10 -> 7
                else -> 1
            }

            // A network event is only sent when the mapped value changes, so repeated batches on
            // the same network send nothing.
            if (networkScore != meta.currentNetworkType) {
                meta.currentNetworkType = networkScore
                meta.playbackSession.reportNetworkEvent(
                    MetricsEvents.newNetworkEventBuilder().setNetworkType(
                        networkScore
                    ).setTimeSinceCreatedMillis(
                        realtimeMillis - meta.startTimeMs
                    ).build()
                )
            }

            // Seeking is cleared once the player leaves state 2. The fatal error mark is cleared
            // whenever the player has no error, and set only when there is one and flag 10 is in
            // this batch; otherwise it keeps its value.
            val impl = player as PlayerImpl
            if (impl.playbackState() != 2) meta.isSeeking =
                false
            impl.verifyApplicationThread()
            if (impl.playbackInfo.playbackError == null) {
                meta.hasFatalError = false
            } else if (events.flags.get(10)) meta.hasFatalError =
                true
            val playbackState = impl.playbackState()
            // Priority runs from seeking (5) to a fatal error (13) to the player state. Example: a
            // previous state of 3, player state 2, playWhenReady true and suppression reason 0
            // gives 6. State 2 stays 2 when the previous state was 0 or 2. State 1 gives 12 only
            // after some earlier state, and any other state keeps the previous value.
            val state: Int = when {
                meta.isSeeking -> 5
                meta.hasFatalError -> 13
                playbackState == 4 -> 11
                playbackState == 2 -> {
                    val current = meta.currentPlaybackState
                    if (current != 0 && current != 2) {
                        if (!impl.playWhenReady()) {
                            7
                        } else {
                            impl.verifyApplicationThread()
                            if (impl.playbackInfo.suppressionReason == 0) 6 else 10
                        }
                    } else {
                        2
                    }
                }
                playbackState == 3 -> if (!impl.playWhenReady()) {
                    4
                } else {
                    impl.verifyApplicationThread()
                    if (impl.playbackInfo.suppressionReason != 0) 9 else 3
                }
                playbackState == 1 && meta.currentPlaybackState != 0 -> 12
                else -> meta.currentPlaybackState
            }

            // A state event is only sent on change, and sending one also marks the session as
            // having reported events.
            if (meta.currentPlaybackState != state) {
                meta.currentPlaybackState = state
                meta.reportedEventsForCurrentSession = true
                meta.playbackSession.reportPlaybackStateEvent(
                    MetricsEvents.newPlaybackStateEventBuilder().setState(
                        meta.currentPlaybackState
                    ).setTimeSinceCreatedMillis(realtimeMillis - meta.startTimeMs)
                        .build()
                )

            }

            // Finishing all sessions comes last, so the reports above still use the sessions this
            // release ends.
            if (events.flags.get(1028)) {
                val sessions = meta.sessionTracker
                val releasedEvent = sessionResolved.get(1028)!!
                sessions.finishAllSessions(releasedEvent)
            }
        }
    }
}
