/*
 * Holds a user id, an optional avatar URL and an integer gift value.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class UserRichRankInfoBean(
    val userId: String,
    val avatarUrl: String?,
    val giftValue: Int
)
