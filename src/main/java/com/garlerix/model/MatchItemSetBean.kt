/*
 * Holds a nullable list of MatchItemBean children plus iconUrl and name; @Keep preserves it.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class MatchItemSetBean(
    val children: List<MatchItemBean>?,
    val iconUrl: String,
    val name: String,
)
