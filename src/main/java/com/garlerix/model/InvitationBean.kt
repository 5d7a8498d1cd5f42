package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class InvitationBean(
    val userId: String, // 用户唯一标识
    val nickname: String, // 用户昵称
    val avatarUrl: String?, // 用户头像地址
    val accountId: String, // 靓号，ID，用于展示
    val inviteCode: String, // 邀请码
    val inviteNumber: Int, // 邀请数量
    val rechargeAmount: String // 累计充值金额
)
