/*
 * Holds a user's send and respond limits, blacklist status and content; description, warnType and
 * warning may be null.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class UserPermissionBean(
    val sendMsgLimit: Int,
    val respondLimit: Int,
    val blacklistStatus: Int,
    val description: String?,
    val content: String,
    val warnType: Int?,
    val warning: String?
)
