package com.bumptech.glide

import androidx.media3.common.Format

/** A track format waiting to be reported by analytics.MetricsListener: format, selection reason and session. */
class PendingTrackFormat(val format: Format, val reason: Int, val sessionId: String, val adaptive: Boolean)
