package com.garlerix.model

import androidx.annotation.Keep

/**
 * 签到提示信息
 */
@Keep
data class SigInInfoBean(
    val secondPrompt: String,   // 二级提示文字
    val giftIcon: String,       // 礼物图标
)
