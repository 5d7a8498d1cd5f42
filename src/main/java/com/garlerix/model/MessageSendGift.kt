/*
 * Describes a gift being sent: the sender, the targets who receive it, the gift's ID, name, image
 * and count, and nullable extras for effects, timing, seated users and PK info.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class MessageSendGift(
  val userId: String,
  val userName: String,
  val avatarUrl: String?,
  val targets: List<TargetBean>,
  val id: Long,
  val giftName: String,
  val giftUrl: String,
  val giftNum: Int,
  val lovenum: Int?,
  val effectsUrl: String?,
  val showBannder: Int?,
  val serverTime: Long?,
  val seatedUsersV2: List<ChannelUserBean>?,
  val pkGameInfo: PKInfoBean?
) {
  /**
   * One recipient of the gift, given by user ID, name and seat.
   */
  class TargetBean(
    val userId: String,
    val userName: String,
    val seat: Int,
  )
}
