/*
 * Holds a third-party payment order; appId, sign, timestamp and resultBody are non-null, every
 * other field may be absent, and result groups the prepay signing values.
 */
package com.garlerix.model

import androidx.annotation.Keep

/**
 * remark : 订单 第三方支付
 */
@Keep
data class OrderThirdParty(
    val appId: String,
    val sign: String,
    val ghOriId: String?,
    val result: ResultInfo?,
    val charset: String?,
    val biz_content: String?,
    val method: String?,
    val notify_url: String?,
    val version: String?,
    val sign_type: String?,
    val pathUrl: String?,//小程序链接
    val alipay_sdk: String?,
    val timestamp: String,
    val resultBody: String
) {

    /**
     * All six values are non-null, so a result object must carry every one of them.
     */
    @Keep
    data class ResultInfo(
        val nonceStr: String,
        val packageValue: String,
        val timeStamp: String,
        val sign: String,
        val prepayId: String,
        val partnerId: String
    )

}
