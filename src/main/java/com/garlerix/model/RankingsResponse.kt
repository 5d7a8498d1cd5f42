/*
 * Carries one ranking list together with the caller's own entry and the first-place entry, either
 * of which may be missing.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class RankingsResponse(
    val ranks: List<RankingItem>,
    val myRank: RankingItem?,
    val top1Rank: RankingItem?
) {
    /**
     * Each entry gives a user's glory value and rank, plus a partner's ids, name and avatar, which
     * are the only non-null strings.
     */
    @Keep
    data class RankingItem(
        val userId: String?,
        val accountId: String?,
        val channelId: String?,
        val name: String?,
        val avatarUrl: String?,
        val gloryValue: Int,
        val gapGloryValue: Int?,
        val rank: Int,
        val vip: Int?,
        val loverAccountId: String,
        val loverAvatarUrl: String,
        val loverName: String,
        val loverUserId: String,
        val reportDateTime: String
    )
}
