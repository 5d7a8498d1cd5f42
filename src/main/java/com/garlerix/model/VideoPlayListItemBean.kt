/*
 * Holds one play-list entry as an immutable data class; nullable properties may be null, others
 * must be supplied.
 */
package com.garlerix.model

import androidx.annotation.Keep

/**
 * Keeps this class from being stripped by code shrinking.
 */
@Keep
data class VideoPlayListItemBean(
    val playId: Int?,
    val videoId: Int,
    val title: String?,
    val name: String,
    val type: Int,
    val coverUrl: String?,
    val duration: Long?,
    val auditState: Int,
    val collectState: Int?,
    val userId: String,
    val nickname: String,
    val createTimestamp: Long,
    val parentId: Int?,
    val videoCount: Int,
    val avatarUrl: String?,
    val status: Int?,
    val videoType: Int?
)
