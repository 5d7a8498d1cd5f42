/*
 * Holds one push message; every field is nullable and defaults to empty text, except lockRoom,
 * which defaults to zero.
 */
package com.aldavia.boba.googlepush

import androidx.annotation.Keep

@Keep
data class GooglePushBean(
    val channelId: String? = "",
    val content: String? = "",
    val linkValue: String? = "",
    val linkTitle: String? = "",
    val lockRoom: Int? = 0,
    val avatarUrl: String? = "",
    val msgType: String? = "",
    val pushType: String? = "",
    val startTime: String? = "",
    val text: String? = "",
    val ticker: String? = "",
    val title: String? = "",
    val userId: String? = "",
)
