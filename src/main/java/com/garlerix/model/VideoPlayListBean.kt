/*
 * Playlist of VideoPlayListItemBean entries paired with an integer index.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class VideoPlayListBean(
    val plays: List<VideoPlayListItemBean>, // 视频播放列表
    val index: Int,
)
