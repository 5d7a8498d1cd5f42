/*
 * Holds the result of joining a channel: the owner, the caller's own user entry, the channel, both
 * tokens, seated users, tarot state, decorations and switches, and four nested types. Only
 * channelToken and wealthUsers are non-null.
 */
package com.garlerix.model

import androidx.annotation.Keep

/**
 * A plain class, not a data class, so equality is by identity and toString is written by hand
 * below.
 */
@Keep
class JoinChannelResponse(
    val owner: ChannelUserBean?,
    val myself: ChannelUserBean?,
    val channel: ChannelBean?,
    val channelToken: String,
    val rtcToken: String?,
    //座位上用户
    val userInSeats : List<ChannelUserBean>?,
    //桌上塔罗牌
    val tarotActive: TarotCommonResponse?,
    val medalList: List<MedalTitleBean>?,
    val gameCardList: List<GameCardBean>?,
    val admissionEffects: AdmissionEffectsBean?,
    val mount: MountBean?,
    val activeStatus: FeaturesBean?,
    val activityInfo: ActivityInfo?,
    val wealthUsers: List<UserRichRankInfoBean>,
    val family: FamilyInfoBean?,
    val isOpenChannel: Boolean?,
    val notifySwitch: NotifySwitch?,
    val videoInfo: VideoInfoBean?,
    val prop: PropInfoBean?

) {
    @Keep
    data class AdmissionEffectsBean(val dressName: String, val effectUrl: String)

    @Keep
    data class MountBean(val dressName: String, val effectUrl: String)

    /**
     * Feature values are plain integers; giftSwich and activitySwich may be null, the other three
     * are required.
     */
    @Keep
    data class FeaturesBean(
        val pkGame: Int,
        val tarot: Int,
        val micRoll: Int,
        val models: List<ModeBean>?,
        val giftSwich: Int?,
        val activitySwich: Int?
    )


    /**
     * pkGame is required, while the activity list may be absent.
     */
    @Keep
    data class ActivityInfo(
        val pkGame: PKInfoBean,
        // 活动列表
        val activityList : List<ActivityBean>?

    )


    /**
     * Lists every property except rtcToken.
     */
    override fun toString(): String {
        return "JoinChannelResponse(owner=$owner, myself=$myself, channel=$channel, channelToken='$channelToken', userInSeats=$userInSeats, tarotActive=$tarotActive, medalList=$medalList, gameCardList=$gameCardList, admissionEffects=$admissionEffects, mount=$mount, activeStatus=$activeStatus, activityInfo=$activityInfo, wealthUsers=$wealthUsers, family=$family, isOpenChannel=$isOpenChannel, notifySwitch=$notifySwitch, videoInfo=$videoInfo, prop=$prop)"
    }


}
