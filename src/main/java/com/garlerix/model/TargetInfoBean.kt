/*
 * Groups the profile data for one target user into a data class, with nested holders for family
 * details and a playmate flag; userInChannel is the only property that can be reassigned after
 * construction.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class TargetInfoBean(
    var userInChannel: ChannelUserBean?,
    val user: UserBean,
    val following: Int,
    val blacklistStatus: Int,
    val currentLocation: ChannelBeingIn?,
    val levelInfo: LevelInfoBean?,
    val medalList: List<MedalTitleBean>?,
    val gameCardList: List<GameCardBean>?,
    val family: FamilyInfo?,
    val syviNexInfo: SyviNexInfo?,
    val other: InfoOther,
    val prop: PropInfoBean?,

    //职业
    val occupation: Children,
    val userMoment: RoomUserMoment?,
    val userShieldStatus: String?
) {
    /**
     * Only familyName and familySignInvite are non-null here; every other family field may be
     * null.
     */
    @Keep
    data class FamilyInfo(
        val familyId: String?,
        val familyName: String,
        val familyAccountId: String?,
        val familyAvatarUrl: String?,
        val familySignInvite: Int,
        val familySignIcon: String?,
        val familySignRecordId: String?,
        val source: Int?

    )

    @Keep
    data class InfoOther(
        val isPlaymate: Int
    )
}
