/*
 * Pairs an order with third-party data, which may be null.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class OrderResponse(

    val order: OrderInfo,

    val thirdParty: OrderThirdParty?,
)
