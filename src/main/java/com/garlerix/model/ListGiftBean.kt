/*
 * Immutable gift entry; effects, corner icon, banner fields and showPop are nullable, so callers
 * must handle their absence.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class ListGiftBean(
    val name: String,
    val iconUrl: String,
    val id: Long,
    val value: Int,
    val effects: String?,
    val timedCornerMark: Int,
    val cornerIcon: String?,
    val bannerType: Int?,
    val bannerStyle: String?,
    val bannerContent: String?,
    val showPop: Int?,
    val classify: Int,
)
