/*
 * Holds one menu entry: id, description and class, plus a nullable parent id and icon URL.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class ModeBean(
    val menuid: Int,
    val menudesc: String,
    val parentId: String?,
    val iconUrl: String?,
    val menuclass: String,
)
