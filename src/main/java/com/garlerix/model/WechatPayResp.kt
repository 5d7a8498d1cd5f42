/*
 * Pairs an order number with its payment parameters, either of which may be null.
 */
package com.garlerix.model

data class WechatPayResp(
    val orderNo: String?,
    val result: WechatPayBean?
)
