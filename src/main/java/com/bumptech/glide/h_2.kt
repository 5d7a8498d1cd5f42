package com.bumptech.glide

import androidx.media3.common.Format

/** A track format waiting to be reported by analytics.MetricsListener: format (b), selection reason and session. */
class h_2(val b: Format, val reason: Int, val sessionId: String, val adaptive: Boolean)
