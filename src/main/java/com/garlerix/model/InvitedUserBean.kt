package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class InvitedUserBean(
    val userId: String, // 用户ID
    val nickname: String, // 用户昵称
    val avatarUrl: String?, // 用户头像地址
    val accountId: String, // 靓号Id
    val inviteTime: Long // 被邀请时间
)
