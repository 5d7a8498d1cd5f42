package analytics

import androidx.media3.common.Timeline
import androidx.media3.exoplayer.analytics.AnalyticsListener

/** One playback session: a window of the timeline, created once an event reaches it. */
class TrackedSession(val sessionId: String, var windowIndex: Int) {
    var isCreated = false
    var isFinished = false

    /** Keeps the session when its window still exists in the new timeline. */
    fun tryResolvingToNewTimeline(oldTimeline: Timeline, newTimeline: Timeline): Boolean =
        windowIndex < newTimeline.windowCount

    fun isFinishedAtEventTime(eventTime: AnalyticsListener.EventTime): Boolean =
        isFinished || eventTime.windowIndex != windowIndex && eventTime.currentWindowIndex != windowIndex
}
