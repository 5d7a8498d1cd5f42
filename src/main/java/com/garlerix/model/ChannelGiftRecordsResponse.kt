/*
 * Holds a list of gift records, each pairing a sender and a receiver with the gift sent and its
 * count. @Keep on both classes keeps shrinking tools from removing or renaming them.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class ChannelGiftRecordsResponse(val data: List<GiftRecordBean>) {

    @Keep
    data class GiftRecordBean(val id: Long,
                              val userId: String,
                              val nickname: String,
                              val avatarUrl: String,
                              val targetUserId: String,
                              val targetNickname: String,
                              val giftId: Long,
                              val giftCount: Int,
                              val giftName: String,
                              val giftIcon: String)

}
