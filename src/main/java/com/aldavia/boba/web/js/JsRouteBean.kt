package com.aldavia.boba.web.js

import androidx.annotation.Keep

/**
 * js 传递的路由参数
 */
@Keep
data class JsRouteBean(
        val channelId: String?,
        val giftTargetUser: JsRouteUser?,
)
