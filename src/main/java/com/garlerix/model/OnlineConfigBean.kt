/*
 * Holds online configuration as data classes: the outer class groups label lists, switches, hosts
 * and emoji sets, and the nested classes describe each list entry. Every class carries @Keep, so
 * code shrinking keeps their names and fields. Nullable fields admit null and readers must handle
 * it; five of the outer label and cover lists are var and can be reassigned.
 */
package com.garlerix.model

import androidx.annotation.Keep

/**
 * 在线配置
 */
@Keep
data class OnlineConfigBean(
    val duanweiLabels: List<MenuItemBean>,
    var gameLabels: List<ConfigGameBean>,
    var qufuLabels: List<MenuItemBean>,
    var yuleLabels: List<MenuItemBean>,
    var gameModelLabels: List<MenuItemBean>,
    var chatChannelCovers: List<CoverInfoBean>,
    val levelTitleList: List<TitleInfoBean>,
    val gameStyleLabels: List<MenuItemBean>,
    val miniGameLabels: List<MenuItemBean>?,
    val lobbyLabels: List<SimpleMenuItemBean>,
    val medalTitleList: List<MedalTitleBean>?,
    val miniGameSwitch: List<MiniGameSwitchBean>?,
    val appTheme: AppTheme?,
    /** 华为OBS **/
    val aliyunOss: HuaweiObs?,
    val rankRuleSwitch: Int?,
    val ownerLeaveSeat: Int?,
    val certificationSwitch: Int?,
    val adolescentSwitch: Int?,
    val payModel: Int?,
    val miniGameServer: String?,
    /** 系统表情文件夹地址 **/
    val emojiBaseUrl: String,
    /** 系统表情列表 **/
    val emojis: List<Emoji>,
    /** 麦位表情 **/
    val seatEmojis: List<SeatEmojiGroup>?,
    // 充值支付专用host
    val paymentHost: String?,
    val imgSuffix: String?,
    val imgSuffixS: String?,
    val imgSuffixM: String?,
    val channelRefreshPeriod: Int?,
    val roomJumpURL: String?,
    val fbDisabledWithoutMcc: Boolean?,
    val agoraAppId: String?,
    val useAgoraAppId: Int?
) {
    /**
     * Entry type for six outer label lists, from duanweiLabels to miniGameLabels; only iconUrl and
     * level may be null.
     */
    @Keep
    data class MenuItemBean(
        val columnType: Int,
        val parentId: Int,
        val createTime: String,
        val menuclass: String,
        val menudesc: String,
        val menuid: Int,
        val sort: Int,
        val status: Int,
        val updateTime: String,
        val iconUrl: String?,
        val indexLabelType: Int,
        val level: Int?
    )

    /**
     * Holds four of MenuItemBean's fields and is used only by lobbyLabels.
     */
    @Keep
    data class SimpleMenuItemBean(
        val columnType: Int,
        val menuid: Int,
        val menudesc: String,
        val indexLabelType: Int
    )

    /**
     * Type of the aliyunOss field; all five fields are non-null.
     */
    @Keep
    data class HuaweiObs(
        val obsAk: String,
        val obsSk: String,
        val endpoint: String,
        val bucket: String,
        val domain: String, // 表示对外的域名
    )

    /**
     * Element of emojis; all three strings are non-null.
     */
    @Keep
    data class Emoji(
        val dynamic: String,
        val static: String,
        val name: String
    )

    /**
     * Like MenuItemBean but without columnType and indexLabelType, adds gameCardType, and makes
     * iconUrl non-null.
     */
    @Keep
    data class ConfigGameBean(
        val parentId: Int,
        val createTime: String,
        val menuclass: String,
        val menudesc: String,
        val menuid: Int,
        val sort: Int,
        val status: Int,
        val updateTime: String,
        val iconUrl: String,
        val gameCardType: Int?,
        val level: Int?
    )

    /**
     * Element of seatEmojis; every field, including the emoji list, may be null.
     */
    @Keep
    data class SeatEmojiGroup(
        val name: String?,
        val icon: String?,
        val emojis: List<SeatEmoji>?,
    )

    /**
     * hasSub is the only non-null field; subEmojis is a nullable list of SeatEmojiSub.
     */
    @Keep
    data class SeatEmoji(
        val name: String?,
        val img: String?,
        val emojiCode: String?,
        val effectImg: String?,
        val hasSub: Int,
        val subEmojis: List<SeatEmojiSub>?,
    )

    /**
     * Innermost level of the seat emoji tree; both fields may be null.
     */
    @Keep
    data class SeatEmojiSub(
        val name: String?,
        val img: String?
    )
}
