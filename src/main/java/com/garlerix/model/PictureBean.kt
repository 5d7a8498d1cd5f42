/*
 * Carries one picture's id, owner, url, ordering and status values.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class PictureBean(
    val defaultPhoto: Int,
    val id: Long,
    val sort: Int,
    val userId: String,
    val url: String,
    val status: Int
)
