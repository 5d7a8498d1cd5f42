/*
 * Quick-input entry whose content may change; id and type stay fixed.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class QuickInput(
    var content: String,
    val id: Int,
    val contentType: Int
)
