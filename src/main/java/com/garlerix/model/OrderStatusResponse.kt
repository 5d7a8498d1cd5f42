/*
 * Reports an order's number, title and status code with its wallet data.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class OrderStatusResponse(
    //订单号
    val orderNo : String,

    //订单标题
    val cliOrderTitle : String,

    //订单状态码
    val status : Int,
    
    val wallet: MyWalletBean
)
