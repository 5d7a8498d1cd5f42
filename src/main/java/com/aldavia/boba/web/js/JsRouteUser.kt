package com.aldavia.boba.web.js

import androidx.annotation.Keep

/**
 * js 传递的用户信息
 */
@Keep
data class JsRouteUser(
        val userId: String?,
        val accountId: Long?,
        val avatarUrl: String?
)
