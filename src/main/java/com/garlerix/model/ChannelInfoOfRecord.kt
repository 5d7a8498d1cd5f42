/*
 * Holds a channel's name and optional numeric ids for a record, any of which may be null.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class ChannelInfoOfRecord(
    val channelName: String?,
    val daquId: Int?,
    val duanId: Int?,
    val gameId: Int?,
    val gameModelId: Int?,
    val yuleId: Int?,
    val miniGameId: Int?,
)
