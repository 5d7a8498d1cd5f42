/*
 * Pairs an optional userId with an optional list of picture URL strings.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class RoomUserMoment(val userId: String?, val pictureUrls: List<String>?)
