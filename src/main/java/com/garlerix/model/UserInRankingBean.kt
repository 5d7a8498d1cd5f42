/*
 * Carries one user's entry in a ranking; only userId, gender, giftValue and index are non-null.
 */
package com.garlerix.model

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming these fields.
 */
@Keep
data class UserInRankingBean(
    val userId: String,
    val nickname: String?,
    val gender: Int,
    val avatarUrl: String?,
    val giftValue: Int,
    val differGiftValue: Int?,
    val index: Int,
    val userMedalList: List<MedalTitleBean>?,
    val vip: Int?,
    val level: Int?,
    val birthday: String?
)
