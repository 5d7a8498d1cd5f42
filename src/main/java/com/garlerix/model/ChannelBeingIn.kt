/*
 * Carries a channel's name, id and locked status as a value-compared data class.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class ChannelBeingIn(
    val channelName: String,
    val channelId: String,
    val lockedStatus: Int
)
