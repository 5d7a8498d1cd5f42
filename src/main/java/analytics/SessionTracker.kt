/*
 * Maps timeline window indexes to TrackedSession objects, creating one the first time a window is
 * looked up. Events mark sessions created and move currentSessionId; finishAllSessions notifies
 * the listener for created sessions and empties the map.
 */
package analytics

import androidx.media3.common.Timeline
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.MediaSource

/** Tracks the playback sessions (one a window) of a player for MetricsListener. */
class SessionTracker(val listener: Listener?) {
    fun interface Listener {
        fun onSessionFinished(eventTime: AnalyticsListener.EventTime, sessionId: String)
    }

    var currentTimeline: Timeline = Timeline.EMPTY
    val sessions = HashMap<String, TrackedSession>()
    var currentSessionId: String? = null

    /**
     * Linear search by window; a new id joins the map size and window, so a third session for
     * window 4 is session-2-4, and ids restart after a clear.
     */
    private fun sessionFor(windowIndex: Int): TrackedSession =
        sessions.values.firstOrNull { it.windowIndex == windowIndex }
            ?: TrackedSession("session-" + sessions.size + "-" + windowIndex, windowIndex).also { sessions[it.sessionId] = it }

    fun getSessionForMediaPeriodId(timeline: Timeline, periodId: MediaSource.MediaPeriodId): String {
        val period = timeline.getIndexOfPeriod(periodId.periodUid)
        // A period not in the timeline falls back to window 0.
        val window = if (period == -1) 0 else timeline.getPeriod(period, Timeline.Period()).windowIndex
        return sessionFor(window).sessionId
    }

    fun updateCurrentSession(eventTime: AnalyticsListener.EventTime) {
        val session = sessionFor(eventTime.currentWindowIndex)
        session.isCreated = true
        currentSessionId = session.sessionId
    }

    fun updateSessions(eventTime: AnalyticsListener.EventTime) {
        sessionFor(eventTime.windowIndex).isCreated = true
    }

    fun updateSessionsWithDiscontinuity(eventTime: AnalyticsListener.EventTime, reason: Int) {
        updateSessions(eventTime)
        updateCurrentSession(eventTime)
    }

    fun finishAllSessions(eventTime: AnalyticsListener.EventTime) {
        currentSessionId = null
        for (session in sessions.values) {
            session.isFinished = true
            // Every session is marked finished, but only those an event created are reported.
            if (session.isCreated) listener?.onSessionFinished(eventTime, session.sessionId)
        }
        sessions.clear()
    }
}
