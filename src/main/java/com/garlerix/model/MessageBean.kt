/*
 * Generic message envelope with an actor, an optional target and an action of type T; @Keep keeps
 * it from being stripped or renamed.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class MessageBean<T>(
  val actor: MessageUserBean,
  val target: MessageUserBean?,
  val action: T,
  val seatedUsersV2: List<ChannelUserBean>? = null,
  val channelInfo: ChannelBean? = null
)
