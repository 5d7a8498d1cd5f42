/*
 * Holds certification status as an Int, with an optional certification age, display name and
 * display number.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class UserSetting(
    val hasCertification: Int,
    val certificationAge: Int?,
    val displayName: String?,
    val displayNumber: String?,
)
