/*
 * Immutable record of one system message with user, family and target details; only id, msgType2,
 * readState and createTimestamp are non-nullable.
 */
package com.garlerix.model

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class SystemMessageBean(
    val id: String,
    val userId: String?,
    val msgContent: String?,
    val recordType: Int?,
    val msgType2: Int,
    val msgTargetId: String?,
    val readState: Int,
    val auditState: Int?,
    val nickname: String?,
    val avatarUrl: String?,
    val familyId: String?,
    val familyName: String?,
    val familyAvatarUrl: String?,
    val targetUserId: String?,
    val createTimestamp: Long
)
