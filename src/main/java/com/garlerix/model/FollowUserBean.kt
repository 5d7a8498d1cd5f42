/*
 * Describes a follow link between two user ids, where nickname and createTime must be non-null but
 * the other strings may be null.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class FollowUserBean(
    val avatarUrl: String?,
    val followedUserId: String?,
    val followingUserId: String?,
    val gender: Int,
    val id: Int,
    val nickname: String,
    val bothStatus: Int,
    val createTime: String
)
