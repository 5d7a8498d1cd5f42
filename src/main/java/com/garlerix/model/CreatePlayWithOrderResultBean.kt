/*
 * Immutable holder for an order number, a balance, a pay price and a total price.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class CreatePlayWithOrderResultBean (

    val balance: Int,

    val orderNo: String,

    val payPrice: Int,

    val totalPrice: Int

)
