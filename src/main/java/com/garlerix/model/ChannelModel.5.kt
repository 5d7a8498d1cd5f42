package com.garlerix.model

class ChannelModel {

    enum class Type {
        Game, Chat, MiniGame, WatchTv, Unknown
    }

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
         * A null memberVipType counts as not expired, so a user whose level was never parsed reads
         * as a valid VIP here.
         */
        val isVipNotExpire: Boolean
            get() = memberVipType?.let { it >= 0 } ?: true

        /**
         * A null memberVipType counts as not expired here too; only a negative value means
         * expired.
         */
        val isVipExpire: Boolean
            get() = memberVipType?.let { it < 0 } ?: false

        fun listContain(label: ChannelLabel): Boolean {
            // Labels match on imgUrl alone. A null labelList never contains anything.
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
                // Only levels 1 to 3 pass through. Negative, 0, null or higher values all become
                // 0. For example, -1 gives vipLevel 0 with isVipExpire "1".
                when (memberVipType) {
                    1 -> it.vipLevel = 1
                    2 -> it.vipLevel = 2
                    3 -> it.vipLevel = 3
                    else -> it.vipLevel = 0
                }
                // Unlike isVipExpire, a null memberVipType gives "1" here, because null != false
                // is true. Only a value of 0 or more gives "0".
                it.isVipExpire = if (memberVipType?.let { it < 0 } != false) "1" else "0"
            }
        }

        companion object {
            /**
             * The empty user has blank strings and zero numbers but is online by default.
             */
            fun emptyUser(): UserInChannel {
                return UserInChannel()
            }

            fun fromVipUser(userBean: UseResponse): UserInChannel {
                return UserInChannel().also {
                    it.userId = userBean.userId
                    it.emotionStatus = userBean.isFall
                    it.age = userBean.age
                    it.nickname = userBean.nick
                    it.logoUrl = userBean.logoUrl
                    // Only the exact string "1" means online. Any other value, including an empty
                    // string, means offline.
                    it.isOnline = userBean.status == "1"
                    it.isAdmin = userBean.isAdmin
                    it.isMaster = userBean.isMaster
                    it.isVip = userBean.isVip
                    // A non-numeric vipLevel string leaves memberVipType null, which
                    // isVipNotExpire treats as not expired.
                    it.memberVipType = userBean.vipLevel.toIntOrNull()
                    it.memberExpireIn = userBean.vipTime
                    it.sex = userBean.sex
                    it.labelList = userBean.labelList
                }
            }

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
                    // Level 0 maps to -1 so the user reads as expired, and unknown levels map to
                    // 0, which reads as not expired. A user sent out with -1 becomes vipLevel 0
                    // and comes back as -1.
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

    class ChannelInfo {
        var channelId = ""
        var channelName = ""
        var channelType: Type = Type.Unknown
        var channelPwd = ""
        var isNeedPwd = false
        var gameId: Int? = null
        var gameServerId: Int? = null
        var gameRankId: Int? = null

        /**
         * 游戏模式id。
         */
        var gameModeId: Int? = null
        var isVipCategoryOnly = false
        var welcomeMessage = ""
        var isLover = false
        var onlineCount = 0
        var ownerId = ""
        var mineUserStatus = 0
        var coverUrl = ""
        var isOpen = true

        fun refreshWith(newInfo: UserInChannel) {
        }
    }

    private var currentChannel: ChannelInfo? = null
    internal val messageSender = MessageSender()
    private var eventListener: ChannelEventListener? = null
    var selfInfo: UserInChannel? = null
        private set
    private var isNeverSyncChannel = true

    /**
     * checkNotNull throws IllegalStateException when no channel is joined or selfInfo is unset.
     */
    fun lockAllSeats(lockUp: Boolean, onResult: (Boolean, String) -> Unit) = Models.service.lockAllSeats(checkNotNull(currentChannel).channelId, lockUp, {
        handleChannelBean(it)
        messageSender.onLockAllSeats(checkNotNull(selfInfo).incomplete(), lockUp, it)
        onResult(true, "")
    }, { onResult(false, it) })


    fun lockSeat(targetUserId: String?, seatIndex: Int, lockUp: Boolean, onResult: (Boolean, String) -> Unit) = Models.service.lockChannelSeat(targetUserId, checkNotNull(currentChannel).channelId, seatIndex, lockUp, {
        handleChannelBean(it)
        messageSender.onLockSeat(checkNotNull(selfInfo).incomplete(), seatIndex, lockUp, it)
        // When a target is given, the final result is reported by removeSeatedUser rather than
        // here.
        targetUserId?.let { id -> removeSeatedUser(id, onResult) }
    }, { onResult(false, it) })

    fun modifyChannelInfo(
            channelName: String,
            password: String?,
            coverUrl: String?,
            welcomeMessage: String?,
            channelType: Type,
            gameId: Int?,
            gameServerId: Int?,
            gameRankId: Int?,
            gameModeId: Int?,
            onResult: (Boolean, String) -> Unit
    ) = Models.service.modifyChannelInfo(
            checkNotNull(currentChannel).channelId,
            channelName, password, coverUrl, welcomeMessage,
            channelType, gameId, gameServerId, gameRankId, gameModeId,
            {
                // Local channel state is updated before the change is broadcast and before
                // onResult reports success.
                handleFeatures(it.dataMap)
                handleChannelBean(it)
                messageSender.onChangeRoomInfo(checkNotNull(selfInfo).incomplete(), null, it)
                onResult(true, "")
            }, { onResult(false, it) }
    )

    fun moveOutFromRoom(targetUser: UserInChannel, onResult: (Boolean, String) -> Unit) = Models.service.moveOutFromRoom(
            checkNotNull(currentChannel).channelId, targetUser.userId,
            {
                handleChangeUserInfo(targetUser.userId) { }
                messageSender.onMoveOutFromRoom(checkNotNull(selfInfo).incomplete(), targetUser.incomplete())
                onResult(true, "")
            }, { onResult(false, it) }
    )

    fun onAppointAsVip(targetUser: UserInChannel) {
        messageSender.onAppointAsVip(checkNotNull(selfInfo).incomplete(), targetUser.incomplete())
    }

    fun onUnsupportedMiniGameError(errorContent: String) {
        eventListener?.onUnsupportedMiniGameError(errorContent)
    }

    fun quitChannel() {
        // Without a current channel nothing is sent and no quit notice is raised.
        currentChannel ?: return

        // The server reply is ignored. Local state is cleared straight away without waiting for
        // it.
        Models.service.quitChannel(checkNotNull(currentChannel).channelId) { _, _ -> }
        clearChannel()
        noticeChannelQuit()
    }

    fun quitChannelSilence(onResult: (Boolean, String) -> Unit) {
        // Without a current channel, onResult is never called.
        currentChannel ?: return

        Models.service.quitChannel(checkNotNull(currentChannel).channelId, onResult)
        clearChannel()
        noticeChannelQuit()
    }

    fun rankLabel(channelId: String) {
        Models.service.rankLabel(channelId, {
            rankLabelLiveData.postValue(it.labelList)
        }, {
            rankLabelLiveData.postValue(null)
        })
    }

    fun rectifyRoom(duration: Long) {
        messageSender.onRectifyRoom(checkNotNull(selfInfo).incomplete(), duration)
    }

    fun removeSeatedUser(targetUserId: String, onResult: (Boolean, String) -> Unit) {
        val findUser = findInChannel(targetUserId)
        findUser?.run {
            if (seatIndex != null) {
                Models.service.removeSeatedUser(
                        checkNotNull(currentChannel).channelId,
                        targetUserId,
                        seatIndex, {
                    handleSeatedUsers(it)
                    messageSender.onRemoveSeatedUser(checkNotNull(selfInfo).incomplete(), this@run.incomplete(), it)
                    onResult(true, "")
                }, { onResult(false, it) }
                )
            }
        }
    }

    fun seatOwner(targetUserId: String, seatIndex: Int, onResult: (Boolean, String) -> Unit) = Models.service.seatOwner(
            checkNotNull(currentChannel).channelId,
            targetUserId, seatIndex, {
        messageSender.onSeatOwner(checkNotNull(selfInfo).incomplete(), it)
        handleSeatedUsers(it)
        onResult(true, "")
    }, { onResult(false, it) })

    /**
     * The whole channel setting set is sent again with only the cover replaced, since
     * modifyChannelInfo takes every field.
     */
    fun selectChannelCover(coverUrl: String, onResult: (Boolean, String) -> Unit) {
        val channelName = checkNotNull(currentChannel).channelName
        val channelPwd = checkNotNull(currentChannel).channelPwd
        val welcomeMessage = checkNotNull(currentChannel).welcomeMessage
        val channelType = checkNotNull(currentChannel).channelType
        val gameId = currentChannel?.gameId
        val gameServerId = currentChannel?.gameServerId
        val gameRankId = currentChannel?.gameRankId
        modifyChannelInfo(channelName, channelPwd, coverUrl, welcomeMessage, channelType, gameId, gameServerId, gameRankId,
                currentChannel?.gameModeId, onResult)
    }

    fun sendChatMessage(message: String, replacedMessage: String, atUserId: String?, atUserName: String?, onResult: (Boolean, String) -> Unit) = Models.service.reportChannelMessage(
            checkNotNull(currentChannel).channelId,
            message,
            if (message == replacedMessage) "1" else "0",
            {
                // The full selfInfo is passed here, not incomplete(), and the sender reports the
                // final result.
                messageSender.onChatMessage(checkNotNull(selfInfo), replacedMessage, atUserId, atUserName, onResult)
            },
            { onResult(false, it) }
    )

    fun sendEmojiInSeat(emojiId: String, emojiEffect: String?, dicePoint: Int?, numbers: List<Int>?, random: String?) {
        messageSender.onEmojiInSeat(checkNotNull(selfInfo).incomplete(), emojiId, emojiEffect, dicePoint, numbers, random)
    }
}
