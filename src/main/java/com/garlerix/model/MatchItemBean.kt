/*
 * Immutable holder of four non-null fields; @Keep preserves the class under code shrinking.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class MatchItemBean(
    val iconUrl: String,
    val menuId: Int,
    val name: String,
    val bottomColor: String,
)
