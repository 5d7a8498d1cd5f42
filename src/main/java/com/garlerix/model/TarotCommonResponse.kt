/*
 * Round snapshot holding stage, round id, every seat, and a nullable own seat.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class TarotCommonResponse(
    val stage: Int,
    val roundId: String,
    val seats: List<TarotSeatBean>,
    val ownSeat: TarotSeatBean?
)
