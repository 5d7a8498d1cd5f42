package com.garlerix.model

import androidx.annotation.Keep

/**
 * 签到信息
 */
@Keep
data class SignInBean(
    val dateTimestamp: String,  // 日期
    val signinTimestamp: Long?, // 用户实际签到时间
    val showIcon: String?,      // 附加图
    val signinStatus: Int,      // 签到状态
)
