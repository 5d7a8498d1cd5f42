package com.garlerix.model

import androidx.annotation.Keep

/**
 * 签约频道模型
 */
@Keep
data class AnchorChannel(
    val channelId: String,           //  channelId

    val ownerAccountId: String?,     // 用户accountId

    val channelName: String,         // 频道名称

    val anchorList: List<Anchor>     // 主播列表

)
