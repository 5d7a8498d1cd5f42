/*
 * Immutable holder for a user's id, avatar URL, nickname, level and title number.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class MomentUserBean(
    val userId: String,
    val avatarUrl: String,
    val nickname: String,
    val level: Int,
    val titleId: Int,
)
