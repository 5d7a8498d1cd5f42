/*
 * Holds a single integer index as an immutable data class.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class VideoPlayListVersionBean(
    val index: Int
)
