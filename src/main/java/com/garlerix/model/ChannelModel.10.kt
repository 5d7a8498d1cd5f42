package com.garlerix.model

object ChannelModel {
    data class ShieldUser(
        val accountId: Long?,
        val userId: String?,
        val nickname: String?,
        val avatarUrl: String?,
        val shieldType: String?,
        val createTime: String?,
        val status: Int?,
    )

    data class UserGameCardInfo(
        val user: UserIncompleteInfo,
        val gameCard: UserModel.GameCardInfo,
    )

    enum class Type {
        Game,
        Chat,
        MiniGame,
        WatchTv,
        Unknown
    }

    data class UserInChannel(
        val userId: String,
        val accountId: Long,
        val canSendAudio: Boolean,
        val canSendMessage: Boolean,
        val role: Role,
        val isFamilyOwner: Boolean,
        val avatarUrl: String,
        val avatarDressUrl: String?,
        val avatarDressSvga: String?,
        val gender: UserModel.Gender,
        val nickName: String,
        val seatIndex: Int?,
        val loveCount: Int,
        val isInChannel: Boolean,
        val isRobot: Boolean,
        val medals: List<UserModel.MetalInfo>,
        val vip: Int,
        val vipLevel: Int,
        val birthday: String?,
        val pointId: Long?
    ) {
        fun toShortString(): String {
            // A null pointId is printed as the text "null".
            return "${accountId} - ${nickName} - ${pointId}"
        }
    }

    /**
     * Declaration order is the rank: comparisons use ordinal, so inserting or reordering entries
     * changes every permission check built on greaterThan or isAtLeast.
     */
    enum class Role {
        InBlackList,
        Visitor,
        VIP,
        Admin,
        SuperAdmin,
        Owner,
        FamilyDeputyOwner,
        FamilyOwner;

        infix fun greaterThan(other: Role): Boolean {
            return this.ordinal > other.ordinal
        }

        /**
         * Inclusive, so Admin isAtLeast Admin is true, while Admin greaterThan Admin is false.
         */
        infix fun isAtLeast(other: Role): Boolean {
            return this.ordinal >= other.ordinal
        }
    }

}
