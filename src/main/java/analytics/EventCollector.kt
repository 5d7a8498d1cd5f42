package analytics

import android.util.SparseArray
import androidx.media3.exoplayer.analytics.AnalyticsListener

/** Collects the event time of each analytics event flag of one batch, keyed by the event. */
class EventCollector {
    val eventTimes = SparseArray<AnalyticsListener.EventTime>()
}
