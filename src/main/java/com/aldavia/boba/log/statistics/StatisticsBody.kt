package com.aldavia.boba.log.statistics

import androidx.annotation.Keep

/**
 * The body of one event upload: the batch of items, written by Gson under this name.
 */
@Keep
data class StatisticsBody(
    val event_items: List<StatisticsItem>
)
