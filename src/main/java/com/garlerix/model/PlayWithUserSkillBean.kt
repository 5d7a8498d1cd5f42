/*
 * Flat record of a skill entry: the game's identity, a price with its unit, an order count, and
 * four nullable optional fields.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class PlayWithUserSkillBean(
    val gameName: String,
    val orderCount: Int,
    val gameId: Int,
    val gameIcon: String,
    val targetId: String,
    val price: Int,
    val unit: String,
    val zoneName: String?,
    val duanName: String?,
    val voice: String?,
    val second: Int?
)
