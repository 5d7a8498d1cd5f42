/*
 * Immutable value pairing a required label name with two nullable URL strings.
 */
package com.garlerix.model

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class UserLabel(
    val labelName: String,
    val labelUrl: String?,
    val labelUrl2: String?
)
