/*
 * Immutable record of one game's id, category, name and optional icon.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class GameConfig(
    val gameId: Int,
    val category: Int,
    val name: String,
    val icon: String?,
)
