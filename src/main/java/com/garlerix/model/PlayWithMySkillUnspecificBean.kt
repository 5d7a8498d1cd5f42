/*
 * Plain data holder for one of the user's skills; every property is set at construction.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class PlayWithMySkillUnspecificBean(
    val skillId: Int,
    val gameId: Int,
    val gameName: String,
    val gameIcon: String,
    val orderCount: Int,
    val price: Int,
    val unitName: String,
    val isOpen: Int,
    val auditState: Int,
)
