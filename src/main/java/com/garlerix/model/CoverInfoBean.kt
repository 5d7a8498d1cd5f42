package com.garlerix.model

import androidx.annotation.Keep

/**
 * 获取房间封面列表
 */
@Keep
data class CoverInfoBean(
    val id: String,
    val name: String,
    val coverUrl: String
)
