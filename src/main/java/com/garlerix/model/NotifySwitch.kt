/*
 * Holds two non-nullable integer settings, gift and activity.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class NotifySwitch(
    val gift: Int,
    val activity: Int
)
