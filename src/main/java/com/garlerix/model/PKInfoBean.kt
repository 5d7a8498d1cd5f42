/*
 * Immutable data holders for one PK round: its two team scores, time values, status and, per team,
 * participant, boss-user and channel records nested as value types. The list and channel fields
 * are nullable, so readers must handle null as well as empty.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class PKInfoBean(
    val duration: Long,
    val redTeamScore: Int,
    val blueTeamScore: Int,
    val topic: String,
    val createTime: Long,
    val endTime: Long,
    val type: Int,
    val channelId: String,
    val participants: List<ParticipantBean>?,
    val pkBossUsers: List<PkBossUserBean>?,
    val blueParticipants: List<ParticipantBean>?,
    val bluePkBossUsers: List<PkBossUserBean>?,
    val redChannelInfo: PKChannelBean?,
    val blueChannelInfo: PKChannelBean?,
    val systemTime: Long,
    val status: Int,
    val pkRoundId: String
) {
    @Keep
    data class ParticipantBean(
        val accountId: String,
        val avatarUrl: String, // 头像 not null
        val gender: Int, // 性别
        val nickname: String, // 昵称
        val team: String, // 队伍
        val userId: String,
    )

    /**
     * accountId is Int here but String in ParticipantBean, so the two cannot be compared without
     * conversion.
     */
    @Keep
    data class PkBossUserBean(
        val accountId: Int,
        val avatarUrl: String, // 头像 not null
        val value: Int,
        val nickname: String, // 昵称
        val team: String, // 队伍
        val userId: String,
    )

    /**
     * avatarUrl is nullable here, unlike the participant and boss-user records.
     */
    @Keep
    data class PKChannelBean(
        val channelId: String,
        val avatarUrl: String?,
        val ownerAccountId: String,
        val channelName: String,
        val lockedStatus: Int,
    )
}
