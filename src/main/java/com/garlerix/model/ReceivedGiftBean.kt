/*
 * One received gift with its id, icon, name, count and two integer fields.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class ReceivedGiftBean(
    val giftIconUrl: String,
    val giftId: Long,
    val giftName: String,
    val giftCount: Int,
    val timedCornerMark: Int,
    val classify: Int
)
