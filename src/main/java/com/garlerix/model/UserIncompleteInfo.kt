/*
 * Holds a user's profile snapshot in which only userId is required and every other field has a
 * default, mostly null for nullable values, 0 for numbers and "COMMON" for accountLevel. The
 * beautyIDLevel method turns the free-form accountLevel string into the AccountLevel enum.
 */
package com.garlerix.model

/**
 * As a data class, equals, hashCode and copy cover every constructor field, including the two var
 * fields isFamilyOwner and bubbleEffectUrl, so changing either one also changes equality and the
 * hash.
 */
data class UserIncompleteInfo(
    val userId: String,                           // 用户Id
    val nickName: String? = null,                 // 用户昵称
    val avatarUrl: String? = null,                // 用户头像
    val avatarDressUrl: String? = null,           // 头像框
    val avatarDressSvga: String? = null,          // 头像框动画
    val role: ChannelModel.Role? = null,          // 房间身份
    var isFamilyOwner: Boolean? = null,           // 是否族长
    val canSendMessage: Boolean? = null,          // 能否发送消息
    val canSendAudio: Boolean? = null,            // 能否发送声音
    val loveCount: Int? = null,                   // 魅力值
    val seatIndex: Int? = null,                   // 座位号
    val isvip: Int? = null,                       // 会员
    val medals: List<UserModel.MetalInfo>? = null,       // 勋章列表
    val gameCard: UserModel.GameCardInfo? = null,        // 游戏名片
    val taillightName: String? = null,                   // 尾灯名字
    val taillightIconUrl: String? = null,                // 尾灯icon
    val taillightApproach: String? = null,               // 尾灯动画
    val taillightBackgroudUrl: String? = null,           // 尾灯背景
    val bubbleBgUrl: String? = null,                     // 气泡背景
    var bubbleEffectUrl: String? = null,                 // 气泡特效
    val pendantList: MutableList<ChannelModel.PendantEntity>? = null,  // 挂件列表
    val bannerName: String? = null,               // 横幅名称
    val bannerAnimationUrl: String? = null,       // 横幅动画
    val mountName: String? = null,                // 坐骑名称
    val mountAnimationUrl: String? = null,        // 坐骑动画
    val phraseAnimationUrl: String? = null,       // 短语动画
    val ver: Int = 0,                             // 资料版本
    val vipLevel: Int = 0,                        // VIP等级
    val official: Int = 0,                        // 官方标签
    val accountId: Long = 0,                      // 账号ID
    val accountLevel: String = "COMMON",          // 账号等级(COMMON:普通ID COLOR:唯一靓号 LOVER:情侣靓号 SUPER:超级靓号)
    val syviNexInfo: SyviNexInfo? = null
) {
    // Constant names match the accountLevel strings exactly, and beautyIDLevel relies on that
    // match.
    enum class AccountLevel {
        COMMON, COLOR, LOVER, SUPER,
    }

    // Matching is exact and case-sensitive, so "SUPER" gives SUPER, while "super", an empty string
    // or any other unknown value gives COMMON.
    fun beautyIDLevel() = when (accountLevel) {
        "COLOR" -> AccountLevel.COLOR
        "LOVER" -> AccountLevel.LOVER
        "SUPER" -> AccountLevel.SUPER
        "COMMON" -> AccountLevel.COMMON
        else -> AccountLevel.COMMON
    }
}
