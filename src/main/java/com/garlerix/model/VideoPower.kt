/*
 * Wraps one integer flag that marks whether the user is a manager.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class VideoPower(
    // 是否管理员
    val manager: Int,
)
