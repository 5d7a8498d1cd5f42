/*
 * Bundles a hasNew integer with a moments list that can be changed in place.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class LoadMomentsResponse(
    val hasNew: Int,
    val moments: MutableList<MomentBean>
)
