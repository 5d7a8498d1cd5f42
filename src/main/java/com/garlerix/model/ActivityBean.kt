package com.garlerix.model

import androidx.annotation.Keep

/**
 * 活动
 */
@Keep
data class ActivityBean(
    val imgUrl: String,
    val linkValue: String,
    val linkType: Int,
    val title: String
)
