package com.garlerix.model

import androidx.annotation.Keep

/**
 * 匹配结果数据类
 */
@Keep
data class MatchResultBean(
    val channelName: String?,
    val daquId: Int?,
    val duanId: Int?,
    val gameId: Int?,
    val gameModelId: Int?,
    val yuleId: Int?,
    val miniGameId: Int?,
    val channelId: String?,
    val status: Int,
    val icon: String?,
    val nickname: String?,
    val channelType: String?
)
