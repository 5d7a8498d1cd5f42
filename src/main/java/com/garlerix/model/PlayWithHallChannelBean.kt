/*
 * Describes one channel: its owner, online count, optional avatar and label images, and the users
 * sitting in its seats.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class PlayWithHallChannelBean(
    val channelId: String,
    val ownerAccountId: String,
    val onlineNumber: Int,
    val avatarUrl: String?,
    val channelName: String,
    val labelName: String?,
    val labelBackgroundImg: String?,
    val userInSeats: List<UserInSeat>
) {
    /**
     * One seated user, whose avatarUrl is non-null, unlike the channel's.
     */
    @Keep
    data class UserInSeat(
        val accountId: String,
        val userId: String,
        val nickname: String,
        val avatarUrl: String,
        val gender: Int
    )
}
