/*
 * Holds one comment as an immutable record; atComment is its only nullable field.
 */
package com.garlerix.model

import androidx.annotation.Keep

/**
 * Keep stops code-shrinking tools from removing or renaming this class.
 */
@Keep
data class CommentBean(
        val commentId: String,
        val sender: MomentUserBean,
        val atComment: AtComment?,
        val content: String,
        val applaudCount: Int,
        val ownApplaud: Int,
        val publishTime: Long
)
