/*
 * Raw seat data, with state as a number and cards possibly null.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class TarotSeatBean(
  val userId: String,
  val state: Int,
  val cards: List<TarotCardBean>?
)
