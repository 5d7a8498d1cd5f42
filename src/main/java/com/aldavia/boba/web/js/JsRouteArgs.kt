package com.aldavia.boba.web.js

import androidx.annotation.Keep

/**
 * js 传递路由参数对象
 */
@Keep
data class JsRouteArgs(
        val path: String?,
        val args: JsRouteBean?,
)
