/*
 * Carries optional bubble and mount names with their animation URLs, any of which may be null.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class ActionJoinRoom(
    val bubbleAnimationUrl: String?,
    val bubbleName: String?,
    val mountAnimationUrl: String?,
    val mountName: String?
)
