package com.garlerix.model

import androidx.annotation.Keep

/**
 * 动态话题
 */
@Keep
data class TopicBean(
    val id: String,
    val title: String,
    val description: String,
    val tagImg: String,
    val coverUrl: String?
)
