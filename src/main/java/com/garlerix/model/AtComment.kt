/*
 * Immutable comment record: comment id, content, and a user's nickname and id.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class AtComment(
    val atCommentId: String,
    val atContent: String,
    val atNickname: String,
    val atUserId: String,
)
