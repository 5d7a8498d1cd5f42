/*
 * Holds one member's ids, profile fields and medal list as an immutable value with a fixed text
 * form.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class FamilyMemberBean(
    val userId: String,
    val accountId: Int,
    val gender: Int?,
    val avatarUrl: String?,
    val nickname: String?,
    val powerType: String?,
    val medals: List<String>?
){
    /**
     * Writes all seven properties in declaration order; any null property prints as the text null.
     */
    override fun toString(): String {
        return "FamilyMemberBean(userId=$userId, accountId=$accountId, gender=$gender, avatarUrl=$avatarUrl, nickname=$nickname, powerType=$powerType, medals=$medals)"
    }
}
