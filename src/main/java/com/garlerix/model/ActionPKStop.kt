/*
 * Has the same shape as ActionPKStart: a single non-null PKInfoBean in pkGameInfo.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class ActionPKStop(
    val pkGameInfo: PKInfoBean
)
