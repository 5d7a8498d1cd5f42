/*
 * Describes one party channel: the three label fields may be null, while online count and lock
 * status are plain integers.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class FamilyPartyBean(
    val channelId: String,
    val channelName: String,
    val avatarUrl: String,
    val labelName: String?,
    val labelBackgroundImg2: String?,
    val labelBackgroundImgNew: String?,
    val onlineNumber: Int,
    val lockedStatus: Int
)
