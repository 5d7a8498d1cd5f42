/*
 * Groups a channel's core fields with an optional admin list and an optional family. Both are
 * nullable, so callers must handle their absence.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class ChannelDetailResponse(
    val channel: ChannelBean,
    val adminList: List<AdminBean>?,
    val family: FamilyBean?
) {
    /**
     * This nested class is separate from the package-level ChannelBean. Here the owner id is a
     * String, while FamilyBean.accountId is a Long.
     */
    @Keep
    data class ChannelBean(
        val channelId: String,
        val channelName: String,
        val ownerAccountId: String,
        val avatarUrl: String
    )

    @Keep
    data class AdminBean(
        val userId: String,
        val nickname: String,
        val powerType: String,
        val status:Int,
        val gender:Int

    )

    @Keep
    data class FamilyBean(
        val familyId: String,
        val accountId: Long,
        val avatarUrl: String,
        val memberCount: Int,
        val name: String
    )
}
