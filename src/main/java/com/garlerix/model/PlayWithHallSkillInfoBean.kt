package com.garlerix.model

import androidx.annotation.Keep

// 打手大厅技能卡片实体
@Keep
data class PlayWithHallSkillInfoBean(
    val skillId: Int,
    val gameId: Int,
    val gameName: String,
    val gameIcon: String,
    val orderCount: Int,
    val price: Int,
    val unitName: String,
    val zoneId: Int?,
    val zoneName: String?,
    val duanId: Int?,
    val duanName: String?,
    val userId: String,
    val accountId: String,
    val nickname: String,
    val avatarUrl: String?,
    val manifesto: String,
    val voice: String?, // 音频文件地址
    val second: Int? // 音频文件时长
)
