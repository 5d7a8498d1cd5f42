/*
 * Holds one Int flag, showBackFollow; @Keep preserves the class under shrinking.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class PrivateOtherInfo(
    val showBackFollow: Int
)
