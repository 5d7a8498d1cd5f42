/*
 * Immutable card value pairing an integer point with an integer suit.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class TarotCardBean(
    val point: Int,
    val suit: Int
)
