/*
 * Carries a seat change as position and oldposition, both non-null strings.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class ActionChangeSeat(
    val position: String,
    val oldposition: String
)
