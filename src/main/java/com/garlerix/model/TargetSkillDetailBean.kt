/*
 * Holds one target user's skill listing for a single game as a flat, read-only data class; only
 * duanName and zoneName may be null.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class TargetSkillDetailBean(
    val gameId: Int,
    val voice: String,
    val targetId: String,
    val avatarUrl: String,
    val orderCount: Int,
    val gameIcon: String,
    val duanName: String?,
    val second: Int,
    val unit: String,
    val gameName: String,
    val price: Int,
    val nickname: String,
    val zoneName: String?
)
