/*
 * Carries the family admin list returned on joining, which may be null.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class JoinFamilyResponse(
    // 管理员
    val adminList: List<FamilyMemberBean>?,
)
