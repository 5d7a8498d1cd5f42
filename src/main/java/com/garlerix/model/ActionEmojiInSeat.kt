/*
 * Describes an emoji at a seat. Only tag is non-null, and random defaults to null.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class ActionEmojiInSeat(
    val seat: String?,
    val num: String?,
    val tag: String,
    val numbers: List<Int>?,
    val emojiEffect: String?,
    val random: String? = null
)
