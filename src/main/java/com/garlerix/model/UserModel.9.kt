package com.garlerix.model

class UserModel {
    enum class Gender {
        Unknown,
        Male,
        Female
    }

    /**
     * coverUrl is the only mutable field, and accountLevel is "COMMON" when omitted.
     */
    data class User(
        val userId: String,
        val accountId: Long,
        val accountLevel: String = "COMMON",
        val isPolice: Boolean,
        val avatarUrl: String,
        val birthday: String,
        val gender: Gender,
        val nickName: String,
        val signature: String,
        val followerCount: Int,
        val followingCount: Int,
        var coverUrl: String,
        val alias: String?,
        val countryId: Int?,
        val countryName: String?,
        val friend: Int?,
        val mobilePhone: String?,
        val mobilephoneBinding: Int?,
        val zodiac: String?,
        val occupation: Children?,
        val official: Int
    )

    data class UserGiftWallLevel(
        val endLevelValue: Int?,
        val id: Int?,
        val levelIcon: String?,
        val levelNum: Int?,
        val levelTitle: String?,
        val startLevelValue: Int?,
    )

    /**
     * Each trailing number equals the constant's ordinal, so reordering or inserting constants
     * breaks that match.
     */
    enum class VerifyStatus {
        Not,//0
        IdNumber,//1
        Verified,//2
        Unknown//3
    }

    data class VerifyPhoneStatus(
        val createChannelAuth: Boolean,
        val upSeatAuth: Boolean,
        val publicChatAuth: Boolean,
        val momentAuth: Boolean,
        val commentAuth: Boolean,
        val isBindMobile: Boolean
    ) {
        /**
         * Returns a new copy with every permission and the binding flag set to true; the original
         * instance is left unchanged.
         */
        fun bindMobileOperationSuccess(): VerifyPhoneStatus =
            copy(true, true, true, true, true, true)
    }
}
