/*
 * Pairs one Parent with its list of Children; neither field is nullable.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class OccupationDataList(
    val children: List<Children>,
    val parent: Parent
)
