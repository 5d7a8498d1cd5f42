/*
 * Push payload with link type and value, content, and nullable title.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class ActivityPush(
    val linkType: Int,
    val content: String,
    val linkValue: String,
    val title: String?
)
