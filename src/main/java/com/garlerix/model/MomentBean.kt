/*
 * Immutable record of one moment post: its publisher, pictures, text, optional location, topics,
 * counts, comments and publish time. @Keep stops code shrinking from removing or renaming its
 * fields.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class MomentBean(
    val momentId: String,
    val publisher: MomentUserBean,
    val pictureUrls: List<String>,
    val thought: String,
    val location: String?,
    val tagsList: List<TopicBean>,
    val applaudCount: Int,
    val applaud: Int,
    val followed:Int,
    val commentCount: Int,
    val comments: List<CommentBean>,
    val publishTime: Long,
)
