/*
 * Immutable banner record holding id, sort order, image URL, link type and value, and title.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class BannerBean(
    val id: Int,
    val sort: Int,
    val barnerImgUrl: String,
    val barnerLinkType: Int,
    val barnerLinkValue: String,
    val barnerTitle: String
)
