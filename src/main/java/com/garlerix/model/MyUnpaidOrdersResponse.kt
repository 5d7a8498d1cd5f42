/*
 * Holds one unpaid order's number; @Keep preserves it under code shrinking.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class MyUnpaidOrdersResponse(
    val orderNo: String,
)
