package com.garlerix.model

import androidx.annotation.Keep

//count 动态数量

@Keep
data class BackpackGiftBean(
    val count: Int?,
    val name: String,
    val iconUrl: String,
    val giftId: Long,
    val value: Int,
    val bannerType: Int?,
    val bannerStyle: String?,
    val bannerContent: String?,
    val showPop: Int?,
    val classify: Int
)
