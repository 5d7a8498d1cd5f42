/*
 * Purchasable item with a required id; productId and currency can be reassigned.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class Goods(
    val goodId: String,
    val goodName: String?,
    val goodPrice: String?,
    var productId: String?,
    var currency: String?,
)
