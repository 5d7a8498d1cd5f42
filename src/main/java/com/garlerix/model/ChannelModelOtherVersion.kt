/*
 * Holds one user in a channel, with fields only this class's factories can set. fromVipUser and
 * fromChannelUser fill it from the two server beans, and toChannelUserBean turns it back into a
 * ChannelUserBean. memberVipType carries the VIP state: 1 to 3 is a level, a negative value means
 * expired, and null means unknown.
 */
package com.garlerix.model

/**
 * A ChannelModel.UserInChannel from another version of the program (plain class with VIP fields),
 * found in the ChannelModel.5.kt piece. The build uses the data class ChannelModel.UserInChannel;
 * this file stays out of the build.
 */
class ChannelModel {
    class UserInChannel {
        var userId = ""
            private set

        var emotionStatus = 0
            private set

        var age = 0
            private set

        var nickname = ""
            private set

        var logoUrl = ""
            private set

        var isOnline = true
            private set

        var isAdmin: Boolean = false
            private set

        var isMaster: Boolean = false
            private set

        var isVip: Boolean = false
            private set

        var seatIndex: Int = 0
            private set

        var memberExpireIn: Long = 0
            private set

        var sex: Int = 0
            private set

        var memberVipType: Int? = null
            private set

        var labelList: List<ChannelLabel>? = null
            private set

        /**
         * A null type counts as not expired; -1 gives false.
         */
        val isVipNotExpire: Boolean
            get() = memberVipType?.let { it >= 0 } ?: true

        /**
         * A null type gives false here.
         */
        val isVipExpire: Boolean
            get() = memberVipType?.let { it < 0 } ?: false

        /**
         * Labels match by imgUrl alone; a null list gives false.
         */
        fun listContain(label: ChannelLabel): Boolean {
            return labelList?.find { it.imgUrl == label.imgUrl } != null
        }

        fun toChannelUserBean(): ChannelUserBean {
            return ChannelUserBean().also {
                it.userId = userId
                it.logoUrl = logoUrl
                it.nick = nickname
                it.isMaster = if (isMaster) ChannelUserBean.MASTER_TRUE else ChannelUserBean.MASTER_FALSE
                it.status = if (isOnline) 1 else 0
                it.seat = seatIndex
                it.age = age
                it.vipTime = memberExpireIn
                // Only types 1 to 3 keep their level; -1, 0, null or 4 all become 0.
                when (memberVipType) {
                    1 -> it.vipLevel = 1
                    2 -> it.vipLevel = 2
                    3 -> it.vipLevel = 3
                    else -> it.vipLevel = 0
                }
                // "1" when the type is negative or null, so null gives "1" here while isVipExpire
                // gives false.
                it.isVipExpire = if (memberVipType?.let { it < 0 } != false) "1" else "0"
            }
        }

        companion object {
            fun emptyUser(): UserInChannel {
                return UserInChannel()
            }

            /**
             * A vipLevel that is not a number gives a null type. Only status "1" counts as online.
             * seatIndex stays 0.
             */
            fun fromVipUser(userBean: UseResponse): UserInChannel {
                return UserInChannel().also {
                    it.userId = userBean.userId
                    it.emotionStatus = userBean.isFall
                    it.age = userBean.age
                    it.nickname = userBean.nick
                    it.logoUrl = userBean.logoUrl
                    it.isOnline = userBean.status == "1"
                    it.isAdmin = userBean.isAdmin
                    it.isMaster = userBean.isMaster
                    it.isVip = userBean.isVip
                    it.memberVipType = userBean.vipLevel.toIntOrNull()
                    it.memberExpireIn = userBean.vipTime
                    it.sex = userBean.sex
                    it.labelList = userBean.labelList
                }
            }

            /**
             * Leaves isAdmin, isVip and sex at their defaults.
             */
            fun fromChannelUser(userBean: ChannelUserBean): UserInChannel {
                return UserInChannel().also {
                    it.userId = userBean.userId
                    it.nickname = userBean.nick
                    it.logoUrl = userBean.logoUrl
                    it.seatIndex = userBean.seat
                    it.memberExpireIn = userBean.vipTime
                    it.isMaster = userBean.isMaster
                    it.emotionStatus = userBean.isFall
                    it.isOnline = userBean.status == "1"
                    it.age = userBean.age
                    // Level 0 becomes -1, which marks the user expired. Round trip: level 0 → -1 →
                    // vipLevel 0 with isVipExpire "1"; level 2 → 2 → "0"; level 7 → 0 → "0".
                    it.memberVipType = when (userBean.vipLevel) {
                        0 -> -1
                        1 -> 1
                        2 -> 2
                        3 -> 3
                        else -> 0
                    }
                    it.labelList = userBean.labelList
                }
            }
        }
    }
}
