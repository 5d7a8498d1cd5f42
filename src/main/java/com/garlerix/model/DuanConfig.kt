/*
 * Immutable duan entry holding its own id, parent id and name.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class DuanConfig(
    val duanId: Int,
    val parentId: Int,
    val name: String,
)
