package com.garlerix.model

/**
 * 百万火箭-广播信息Bean
 */
data class MillionRocketsBroadcast(
    //房间Id
    val channelId: String?,
    //用户Id
    val userId: String?,
    //昵称
    val nickName: String? = null,
    //头像
    val avatarUrl: String? = null,
    //消息内容
    val content: String? = null,
    //背景图地址
    val backgroundRemoteUrl: String? = null,
    //当前火箭等级
    val level: Int,
    //最大火箭等级
    val maxLevel: Int,
    //倒计时
    val countDownTime: Int,
    //火箭等级钻石总数
    val diamondTotalNum: Long,
    //当前火箭等级钻石数
    val currentLevelDiamondNum: Long,
    //下一级火箭钻石数
    val nextLevelDiamondNum: Long,
    //类型
    val type: Int,
    //状态
    val state: Int,
    override var showPriority: Int = 3,//显示优先级
) : FullBroadcastBaseBean(showPriority)
