package com.garlerix.model

class ChannelModel {

    enum class Role {
        /**
         * Declaration order is the rank: InBlackList lowest, FamilyOwner highest. Inserting or
         * reordering entries changes every comparison below.
         */
        InBlackList, Visitor, VIP, Admin, SuperAdmin, Owner, FamilyDeputyOwner, FamilyOwner;

        /**
         * Inclusive, so Admin.isAtLeast(Admin) is true, while greaterThan(Admin) is false.
         */
        fun isAtLeast(other: Role): Boolean {
            return ordinal >= other.ordinal
        }

        fun greaterThan(other: Role): Boolean {
            return ordinal > other.ordinal
        }
    }

    enum class LinkType {
        Unknown, ChannelId, WebUrl,
    }

    data class Banner(
        val title: String,
        val imageUrl: String,
        val linkType: LinkType,
        val linkValue: String
    ) {
        /**
         * Separate from the outer LinkType and with different values, so banner and broadcast link
         * types cannot be mixed.
         */
        enum class LinkType {
            Unknown, WebUrl, HalfWeb
        }
    }

    data class BillRecord(
        val emptyData: Boolean = false, val diamondCount: Int, val consumeTime: Long
    )

    data class ChannelDetail(
        val channel: Channel, val admins: List<Admin>,
        val family: Family?
    ) {
        data class Admin(
            val userId: String,
            val nickName: String,
            val role: Role,
            val isInChannel: Boolean,
            val gender: UserModel.Gender
        )

        data class Channel(
            val channelId: String,
            val channelName: String,
            val iconUrl: String,
            val ownerAccountId: String
        )

        data class Family(
            val familyId: String,
            val name: String,
            val accountId: Long,
            val iconUrl: String,
            val memberCount: Int
        )
    }

    var family: FamilyModel.FamilyInfo? = null

    data class ActivityBoxBroadcast(
        val linkType: LinkType,
        val content: String,
        val linkValue: String,
        val title: String?,
        override var showPriority: Int = 2
    ) : FullBroadcastBaseBean(showPriority)

}
