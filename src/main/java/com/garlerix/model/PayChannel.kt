package com.garlerix.model

import androidx.annotation.Keep

/**
 * 支付渠道
 */
@Keep
data class PayChannel(
    val name: String,
    val payChannelType: Int
)
