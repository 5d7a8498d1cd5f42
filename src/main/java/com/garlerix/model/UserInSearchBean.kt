/*
 * Carries one user search result; every field except userId and accountId is nullable.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class UserInSearchBean(
    val userId: String,
    val accountId: Long,
    val avatarUrl: String?,
    val birthday: String?,
    val gender: Int?,
    val nickname: String?,
    val signature: String?,
    val targetId: String?,
    val targetName: String?
)
