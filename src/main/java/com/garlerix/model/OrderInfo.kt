package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class OrderInfo(

    //app订单号
    val orderNo: String,

    //创建时间戳
    val createTimestamp: Long,

    //过期时间戳
    val expireTimestamp: Long,

    //实际支付金额
    val cliPrice: Double,

    //商品名称
    val cliOrderTitle: String,

    //商品描述
    val cliOrderDesc: String,

    //渠道类型
    val payChannelType: Int,

    //app方通知地址
    val cliNotifyUrl: String?,

    //IP地址
    val ip: String,

    //签名
    val sign: String?,

    //app方回调地址
    val cliCallbackUrl: String?,

    //appId
    val appId: String?,

    //原始ID
    val ghOriId: String?,

    //用户token
    val token: String
)
