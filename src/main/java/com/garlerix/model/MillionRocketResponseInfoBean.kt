package com.garlerix.model

import com.google.gson.annotations.SerializedName

/**
 * 百万火箭-响应信息 Bean
 */
data class MillionRocketResponseInfoBean(
    //房间Id
    @SerializedName("channelId") val channelId: String?,
    //用户Id
    @SerializedName("userId") val userId: String?,
    //昵称
    @SerializedName("nickname") val nickName: String?,
    //头像
    @SerializedName("avatarUrl") val avatarUrl: String?,
    //当前火箭等级
    @SerializedName("rocketLevel") val level: Int,
    //最大火箭等级
    @SerializedName("maxLevel") val maxLevel: Int,
    //倒计时
    @SerializedName("countdown") val countDownTime: Int,
    //火箭等级钻石总数
    @SerializedName("rocketLevelValue") val diamondTotalNum: Long,
    //当前火箭等级钻石数
    @SerializedName("currentLevelValue") val currentLevelDiamondNum: Long,
    //下一级火箭钻石数
    @SerializedName("nextLevelValue") val nextLevelDiamondNum: Long
)
