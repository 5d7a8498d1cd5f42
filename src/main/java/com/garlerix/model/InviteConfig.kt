/*
 * Invite settings: jump type and target id, nullable lock flag, status code.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class InviteConfig (
    val skipType: Int, // 跳转类型
    val skipChannelId: String?, // 跳转目标的ID
    val lockRoom: Int?, // 是否上锁
    val invitationStatus: Int // 邀请状态
)
