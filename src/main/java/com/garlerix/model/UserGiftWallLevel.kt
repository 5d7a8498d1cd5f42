package com.garlerix.model

import androidx.annotation.Keep

/**
 * One level of the gift wall (CountGiftBean.userGiftWallLevels); every field is nullable.
 */
@Keep
data class UserGiftWallLevel(
    val endLevelValue: Int?,
    val id: Int?,
    val levelIcon: String?,
    val levelNum: Int?,
    val levelTitle: String?,
    val startLevelValue: Int?
)
