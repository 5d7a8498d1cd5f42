package com.garlerix.model

import androidx.annotation.Keep

/**
 * 用户信息的协议模型
 */
@Keep
class MessageUserBean(
    val id: String,
    val accountId: Long?,
    val name: String?,
    val icon_Url: String?,
    val avatarDressUrl: String?,
    val dressIconSvga: String?,
    val role: String?,
    val isvip: Boolean? = false,
    // vip等级
    val vipLevel: Int? = 0,
    // 账号等级
    val accountLevel: String? = "COMMON",
    // 官方号标识
    val official: Int? = 0,
    // 装扮信息
    val syviNexInfo: SyviNexInfo? = null,
    val allowToSpeak: String?,
    val allowToType: String?,
    val imgList: List<String>?,
    val lovenum: Int?,
    val seat: Int?,
    val medals: List<MedalTitleBean>?,
    // 游戏名片
    val gameCard: GameCardBean?,
    // 语音框
    val pendantName: String? = null,
    val pendantIconUrl: String? = null,
    val taillightName: String? = null,
    val taillightIconUrl: String? = null,
    val taillightApproach: String? = null,
    val taillightBackgroudUrl: String? = null,
    // 聊天气框
    val bubbleBgUrl: String? = null,
    val bubbleEffectUrl: String? = null,
    // 装扮信息
    val pendantList: List<MedalListResponseBean.PendantInfo>? = null
)
