/*
 * Plain data holder pairing a channel and user ID with a nickname.
 */
package com.garlerix.model

data class ChannelVip(
    var channelId: String,
    var userId: String,
    var nickname: String
)
