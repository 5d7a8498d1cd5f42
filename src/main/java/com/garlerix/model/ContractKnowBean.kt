/*
 * Immutable pair of text contents, one for the family and one for the anchor.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class ContractKnowBean(
    val familyContent: String,
    val anchorContent: String,
)
