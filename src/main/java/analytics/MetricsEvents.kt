/*
 * Creates a new platform builder for error, network or playback-state events on every call, and
 * sets the DRM type on an existing metrics builder.
 */
package analytics

import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent

/** Builders of the platform playback-metrics events. */
object MetricsEvents {
    fun setDrmType(builder: PlaybackMetrics.Builder, drmType: Int) { builder.setDrmType(drmType) }
    fun newPlaybackErrorEventBuilder() = PlaybackErrorEvent.Builder()
    fun newNetworkEventBuilder() = NetworkEvent.Builder()
    fun newPlaybackStateEventBuilder() = PlaybackStateEvent.Builder()
}
