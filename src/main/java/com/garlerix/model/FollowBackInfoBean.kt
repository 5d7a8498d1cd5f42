/*
 * Holds a message, avatar and nickname, any of which may be null.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class FollowBackInfoBean(
    val message: String?,
    val avatarUrl: String?,
    val nickname: String?
)
