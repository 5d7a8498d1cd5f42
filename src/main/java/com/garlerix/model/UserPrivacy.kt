/*
 * Carries the wealthLevelShow and charmLevelShow integers; @Keep stops code shrinking from
 * removing or renaming the class.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class UserPrivacy(
    val wealthLevelShow: Int,
    val charmLevelShow: Int
)
