package com.garlerix.model

/**
 * UserModel.User, TargetUser, Report, GameCardInfo and GuideMessage from another version of the
 * program, found in the UserModel.3.kt piece. The build uses the data classes of the same names in
 * UserModel.kt (the ones the callers construct and read); this file stays out of the build.
 */
class UserModel {
    data class User(
        val channelModeId: Int, val status: Int, val avatarId: Long, val controlDisquietSwitch: Boolean,
        val avatarUrl: String?, val birthday: String?, val gender: Gender,
        val nickname: String, val signature: String, val followers: Int, val following: Int,
        val ordinaryGalbeRen: List<Picture>?, val privateGalbeRen: List<Picture>?,
        val countryId: Int?, val countryName: String?, val joinedDay: Int, override val userId: String,
        val userBackgroundPicture: String?,
        val occupation: Children?,
        val accumulatedDays: Int? = 0
    ) : UserInfo

    class TargetUser(
        override val userId: String, val nickname: String, val signature: String, val avatarUrl: String?,
        val controlDisquietSwitch: Boolean, val isFollowing: Boolean, val gender: Gender,
        val birthday: String?, val ordinaryGalbeRen: List<Picture>?, val privateGalbeRen: List<Picture>?,
        val countryId: Int?, val countryName: String?, val joinedDay: Int, val familyNo: String?,
        val familyName: String?, val signInLevel: Int, val room: RoomModel.Room?,
        val intimacyLevel: IntimacyLevel?, val joinChannelInfo: JoinChannelInfo?,
        val manager: LinkedHashMap<String, LoginResponse.StopSpeak>,
        val userOccupation: Children?,
    ) : UserInfo

    class Report(
        val content: String,
        val type: Int,
        val screenshots: ArrayList<String>
    )

    class GameCardInfo(
        val controlDisquietSwitch: Boolean,
        val userInfo: GameCard,
        val isSaved: Boolean,
        val isPrivate: Boolean,
    )

    class GuideMessage(
        val level: Int,
        val needPop: Boolean,
        val cdnUrlHost: String,
        val nextRegisterTime: Long,
        val register: Boolean,
        val timelineConfig: TimelineConfig?
    ) {
        class TimelineConfig(val benefits: BENEFITS, val timeline: String, val subline: String) {
            class BENEFITS(val title: String, val icon: String, val benefits: List<BENEFITSDetail>?)

            class BENEFITSDetail(val title: String, val subline: String, val icon: String)
        }
    }
}
