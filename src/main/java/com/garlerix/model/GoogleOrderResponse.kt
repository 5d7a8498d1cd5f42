/*
 * Order reply holding client and server order numbers, price, timestamps and a token.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class GoogleOrderResponse(
    val cli_order_no: String,
    val cli_price: String,
    val create_time: String,
    val expire_time: String,
    val order_no: String,
    val token: String,
)
