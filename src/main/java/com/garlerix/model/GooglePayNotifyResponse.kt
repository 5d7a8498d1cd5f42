/*
 * Reply to a payment notification, carrying only the order number.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class GooglePayNotifyResponse(
    val orderNo: String,
)
