/*
 * Gift wall level with an icon, a title, a number and a start and end value; every field is
 * nullable.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class CurrentUserGiftWallLevel(
    val endLevelValue: Int?,
    val id: Int?,
    val levelIcon: String?,
    val levelNum: Int?,
    val levelTitle: String?,
    val startLevelValue: Int?
)
