/*
 * Holds payment request parameters as nullable strings, so any of them may be absent.
 */
package com.garlerix.model

data class WechatPayBean(
    val appId: String?,
    val nonceStr: String?,
    val packageValue: String?,
    val partnerId: String?,
    val prepayId: String?,
    val sign: String?,
    val timeStamp: String?
)
