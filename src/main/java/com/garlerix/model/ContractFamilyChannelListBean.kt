/*
 * Immutable holder of a channel's id, name and optional owner account id.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class ContractFamilyChannelListBean(
    val channelId: String,
    val channelName: String,
    val ownerAccountId: String?
)
