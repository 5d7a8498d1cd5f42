/*
 * Data holder for one interaction entry: acting user, integer type code, optional target and
 * content fields, read flag and timestamp.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class InteractionBean(
    val id: String,
    val userId: String,
    val nickname: String,
    val avatarUrl: String,
    val interactiveType: Int,
    val interactiveTargetId: String?,
    val assistTargetId: String?,
    val interactiveContent: String?,
    val targetUserId: String?,
    val hasRead: Int,
    val momentFirstPic: String?,
    val createTimestamp: Long
)
