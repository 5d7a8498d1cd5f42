/*
 * Wraps an optional video detail with its own carouselPerm and manager values.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class VideoInfoBean(
    val playVideo: VideoDetailBean?,
    val carouselPerm: Int,
    val manager: Int,
)
