package com.garlerix.model

// Nested enum and data types for channel messages, roles, room modes, seats and gift results.
class ChannelModel {

    data class RecentMessages(
        val userId: String,
        val accountId: Long,
        val content: String,
        val createTime: String,
        val id: Int,
        val type: String,
        val nickName: String,
        val role: Role,
        val isInChannel: Boolean,
        val level: Int?,
        val richesRank: Int?
    )

    /**
     * Rank checks use declaration order, so reordering or inserting a constant changes every
     * comparison; InBlackList ranks lowest and FamilyOwner highest.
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

        /**
         * Strict comparison: two equal roles return false here but true from isAtLeast.
         */
        fun greaterThan(other: Role): Boolean = this.ordinal > other.ordinal
        fun isAtLeast(other: Role): Boolean = this.ordinal >= other.ordinal
    }

    data class RoomMode(
        val id: Int,
        val name: String,
        val parentId: String?,
        val iconUrl: String?,
        val type: Type
    )

    data class Seat(
        var seatIndex: Int,
        var seatEnable: Boolean,
        var seatedUser: UserInChannel?
    )

    /**
     * canSendCombos is false unless a caller passes it explicitly.
     */
    data class SendGiftResult(
        val giftId: Long,
        val giftName: String,
        val giftIconUrl: String,
        val giftCount: Int,
        val giftLoveCount: Int,
        val giftEffectsUrl: String?,
        val showBanner: Boolean,
        val diamondsCountRemain: Int,
        val serverTime: Long,
        val pendantName: String?,
        val pendantIconUrl: String?,
        val canSendCombos: Boolean = false
    )

    enum class Type {
        Game,
        Chat,
        MiniGame,
        WatchTv,
        Unknown
    }

}
