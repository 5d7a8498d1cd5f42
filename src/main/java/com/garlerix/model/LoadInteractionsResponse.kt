/*
 * Bundles a hasNew integer with an interactions list that can be changed in place.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class LoadInteractionsResponse(
    val hasNew: Int,
    val interactions: MutableList<InteractionBean>
)
