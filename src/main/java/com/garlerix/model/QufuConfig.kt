/*
 * Zone record holding an id, its parent zone id and a name.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class QufuConfig(
    val zoneId: Int,
    val parentId: Int,
    val name: String
)
