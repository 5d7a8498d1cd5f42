/*
 * Wraps the list of AdminUser entries, each holding two ids, an avatar URL, a nickname and a
 * powerType string.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class RequestPKResponse(
        val adminUsers: List<AdminUser>
) {
    @Keep
    data class AdminUser(
            val userId: String,
            val accountId: String,
            val avatarUrl: String,
            val nickname: String,
            val powerType: String
    )
}
