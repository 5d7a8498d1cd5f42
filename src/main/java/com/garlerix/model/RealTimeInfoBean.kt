/*
 * Snapshot of a channel's live state: seated users and wealth users are always lists, while
 * switches, PK game, family, counts and push may be null.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class RealTimeInfoBean(
    val userInSeats: List<ChannelUserBean>,
    val notifySwitch: NotifySwitch?,
    val miniGameSwitch: List<MiniGameSwitchBean>?,
    val pkGame: PKInfoBean?,
    val wealthUsers: List<UserRichRankInfoBean>,
    val family: FamilyInfoBean?,
    val onlineNumber: Int?,
    val falseOnlineNumber: Int?,
    val push: ActivityPush?
)
