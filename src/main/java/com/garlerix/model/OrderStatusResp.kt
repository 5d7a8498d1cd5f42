/*
 * Holds an order's status code and a diamonds amount as Long.
 */
package com.garlerix.model

data class OrderStatusResp(
    val orderStatus : Int,
    val diamondsAmount : Long
)
