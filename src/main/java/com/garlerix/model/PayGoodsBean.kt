/*
 * Holds one goods entry with ten nullable string properties, a required numeric id, and an
 * optional name and status.
 */
package com.garlerix.model

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its fields.
 */
@Keep
data class PayGoodsBean(
    val property10: String?,
    val property9: String?,
    val property8: String?,
    val property7: String?,
    val property6: String?,
    val property5: String?,
    val property4: String?,
    val property3: String?,
    val property2: String?,
    val property1: String?,
    val id: Long,
    val name: String?,
    val status: String?
)
