package com.garlerix.model

class UserModel {
    private var levelInfo: LevelInfo? = null

    /**
     * Being a data class, equality also compares the rewards list element by element.
     */
    data class SignInSuccessInfo(
        val prompt: String,
        val subPrompt: String,
        val rewards: List<SignInReward>
    )

    /**
     * Only userShieldStatus has a default, so every other field must be supplied. The nullable
     * lists are read through the decoration getters below, which treat null and empty alike.
     */
    data class TargetUser(
        val isFollowed: Boolean,
        val inBlacklist: Boolean,
        val beingInChannelLocked: Boolean,
        val beingInChannelId: String?,
        val beingInChannelName: String?,
        val levelInfo: LevelInfo?,
        val user: User,
        val userInChannel: ChannelModel.UserInChannel?,
        val medals: List<MetalInfo>,
        val gameCards: List<GameCardInfo>,
        val beingInFamilyId: String?,
        val beingInFamilyAccountId: String?,
        val beingInFamilyName: String?,
        val beingInFamilyIcon: String?,
        val avatarDressUrl: String?,
        val avatarDressSvga: String?,
        val userLabelList: List<Label>?,
        val cardDecorationList: List<String>?,
        val homeDecorationList: List<String>?,
        val familySignInviteStatus: SignInviteStatus,
        val familySignRecordId: String?,
        val contractFormBroadCaster: Boolean?,
        val isPlaymate: Boolean,
        val propType: Int?,
        val occupation: Children?,
        val userMoment: RoomUserMoment?,
        val userShieldStatus: String? = null
    ) {
        // First card decoration, or an empty string when there is none.
        val cardDecoration: String
            get() = if (cardDecorationList.isNullOrEmpty()) "" else cardDecorationList.first()

        // First home decoration, or an empty string when there is none.
        val homeDecoration: String
            get() = if (homeDecorationList.isNullOrEmpty()) "" else homeDecorationList.first()

        /**
         * Renaming a constant changes its name() and breaks any valueOf() lookup that uses the old
         * spelling.
         */
        enum class SignInviteStatus {
            NotShow,
            Show,
            NotCertification,
            LowVersion,
            IdentifyAlreadySigned
        }
    }
}
