/*
 * One invited user's display details and cumulative recharge amount, carried as a string.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class InvitedRechargeBean(
    val userId: String, // 用户ID
    val nickname: String, // 用户昵称
    val avatarUrl: String?, // 用户头像地址
    val accountId: String, // 靓号Id
    val rechargeAmount: String // 累计充值金额
)
