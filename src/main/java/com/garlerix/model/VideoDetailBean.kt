/*
 * Immutable details for one video: optional metadata, URLs for each resolution, and playback
 * position and sync state.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class VideoDetailBean(
    val videoId: Int,
    val name: String,
    val duration: Long?,
    val coverUrl: String?,
    val auditState: Int?,
    val userId: String?,
    val carouselPerm: Int,
    val manager: Int,
    // 多清晰度播放地址，按 videoType 选择
    val video480Url: String?,
    val video720Url: String?,
    val video1080Url: String?,
    val playStatus: Int,
    val position: Long,
    val syncInterval: Int,
    val snapshotId: Long,
    val videoType: Int
)
