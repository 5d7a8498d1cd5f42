/*
 * Immutable record of one user holding a numbered seat in a channel, with every field required.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class UsersInseatBean(
    val channelId: String,
    val userId: String,
    val accountId: String,
    val nickname: String,
    val avatarUrl: String,
    val status: Int,
    val seat: Int,
    val gender: Int,
)
