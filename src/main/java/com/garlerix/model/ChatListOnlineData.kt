/*
 * Channel status entry whose state string is checked against fixed values by three predicates.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class ChatListOnlineData(
    val channelId: String?,
    val channelName: String,
    val lockedStatus: String,
    val pkStatus: String,
    val state: String,
    val time: String,
    val official: Boolean,
    val inSeat: Boolean,
    val avatarUrl: String
) {
    /**
     * State CHANNEL counts as online only when inSeat is false, so CHANNEL with inSeat true makes
     * all three predicates return false.
     */
    fun isOnline() = state == "ONLINE" || (state == "CHANNEL" && !inSeat)
    fun isOffline() = state == "OFFLINE"
    fun isNoDisplay() = state == "NODISPLAY"
}
