/*
 * Gift broadcast data for a channel, gift, sender and targets; only giftNum, giftId and i18nlabels
 * are non-nullable.
 */
package com.garlerix.model

data class SyviNexGiftBroadcast(
    val channelId: String?,
    val giftNum: Int,
    val giftName: String?,
    val giftUrl: String?,
    val sendUser: UserIncompleteInfo?,
    val targetUsers: List<UserIncompleteInfo>?,
    val giftId: Int,
    val i18nlabels: String
)
