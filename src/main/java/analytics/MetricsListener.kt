/*
 * Keeps the state one platform PlaybackSession report needs: a metrics builder that stays null
 * until set, pending and current formats for video, audio and text, and error, seek and
 * playback-state fields. maybeUpdateTimelineMetadata writes duration and live or on-demand type
 * into that builder, and reportTrackChangeEvent sends a built track change event straight to the
 * session.
 */
package analytics

import android.content.Context
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackSession
import android.media.metrics.TrackChangeEvent
import androidx.media3.common.Format
import androidx.media3.common.PlaybackException
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.source.MediaSource
import com.bumptech.glide.PendingTrackFormat

/** State of the platform playback-metrics report of one player session. */
class MetricsListener(val context: Context, val playbackSession: PlaybackSession) {
    /**
     * Captured at construction; event times are reported relative to it, so realtimeMs 15000
     * against a start of 12000 gives 3000 ms.
     */
    val startTimeMs = android.os.SystemClock.elapsedRealtime()
    val sessionTracker = SessionTracker(null)
    var metricsBuilder: PlaybackMetrics.Builder? = null
    var pendingVideoFormat: PendingTrackFormat? = null
    var pendingAudioFormat: PendingTrackFormat? = null
    var pendingTextFormat: PendingTrackFormat? = null
    var currentVideoFormat: Format? = null
    var currentAudioFormat: Format? = null
    var currentTextFormat: Format? = null
    var pendingPlayerError: PlaybackException? = null
    var discontinuityReason = 0
    var ioErrorType = 0
    var audioUnderruns = 0
    var currentNetworkType = 0
    var currentPlaybackState = 0
    var isSeeking = false
    var hasFatalError = false
    var reportedEventsForCurrentSession = false

    fun maybeUpdateTimelineMetadata(timeline: Timeline, periodId: MediaSource.MediaPeriodId?) {
        val builder = metricsBuilder ?: return
        // No builder, no period, or a period missing from the timeline (index -1) leaves the
        // metrics unchanged.
        if (periodId == null || timeline.getIndexOfPeriod(periodId.periodUid) == -1) return
        val window = timeline.getWindow(timeline.getPeriodByUid(periodId.periodUid, Timeline.Period()).windowIndex, Timeline.Window())
        // An unknown duration (TIME_UNSET) is skipped rather than written.
        if (window.durationMs != androidx.media3.common.C.TIME_UNSET) builder.setMediaDurationMillis(window.durationMs)
        builder.setPlaybackType(if (window.isLive) PlaybackMetrics.PLAYBACK_TYPE_LIVE else PlaybackMetrics.PLAYBACK_TYPE_VOD)
    }

    fun canReportPendingFormatUpdate(update: PendingTrackFormat?): Boolean = update != null

    fun reportTrackChangeEvent(type: Int, realtimeMs: Long, format: Format?, reason: Int) {
        val builder = TrackChangeEvent.Builder(type).setTimeSinceCreatedMillis(realtimeMs - startTimeMs)
        // A null format reports the track as off, with no reason, mime type or size.
        if (format == null) {
            builder.setTrackState(TrackChangeEvent.TRACK_STATE_OFF)
        } else {
            // Reason 1 is reported as initial; any other value counts as adaptive.
            builder.setTrackState(TrackChangeEvent.TRACK_STATE_ON).setTrackChangeReason(if (reason == 1) TrackChangeEvent.TRACK_CHANGE_REASON_INITIAL else TrackChangeEvent.TRACK_CHANGE_REASON_ADAPTIVE)
            format.sampleMimeType?.let { builder.setSampleMimeType(it) }
            // Fields equal to Format.NO_VALUE are left unset on the event.
            if (format.bitrate != Format.NO_VALUE) builder.setBitrate(format.bitrate)
            if (format.width != Format.NO_VALUE) builder.setWidth(format.width)
            if (format.height != Format.NO_VALUE) builder.setHeight(format.height)
        }
        reportedEventsForCurrentSession = true
        playbackSession.reportTrackChangeEvent(builder.build())
    }
}
