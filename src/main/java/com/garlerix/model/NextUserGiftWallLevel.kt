/*
 * Level data with start and end values, number, title and icon; only startLevelValue is
 * non-nullable.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class NextUserGiftWallLevel(
    val endLevelValue: Int?,
    val id: Int?,
    val levelIcon: String?,
    val levelNum: Int?,
    val levelTitle: String?,
    val startLevelValue: Int
)
