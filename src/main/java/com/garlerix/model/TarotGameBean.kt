/*
 * Round state with stage and id, and a mutable seat list but no own seat.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class TarotGameBean(
    val stage: Int,
    val roundId: String,
    val seats: MutableList<TarotSeatBean>
)
