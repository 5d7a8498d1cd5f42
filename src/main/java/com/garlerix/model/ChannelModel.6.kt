package com.garlerix.model

class ChannelModel {
    var avatarMap: Map<String, String> = LinkedHashMap()

    var prop: PropInfoBean? = null

    var activityBanners: List<Banner>? = null//频道内滚动图

    var channelJoinedHandler: (() -> Unit)? = null

    var channelQuitHandler: (() -> Unit)? = null

    var channelOwner: UserInChannel? = null
        private set

    var channelSeats: Array<Seat>? = null
        private set

    var currentChannel: ChannelInfo? = null
        private set

    var selfInfo: UserInChannel? = null
        private set

    var eventListener: ChannelEventListener? = null

    var joinRoomEffects: ActionJoinRoom? = null

    var wasOpenChannel: Boolean? = null

    fun sendGift(
        fromBag: Boolean,
        giftId: String,
        giftCount: Int,
        targets: List<UserIncompleteInfo>,
        bannerContent: String?,
        bannerType: Int?,
        onSuccess: (SendGiftResult) -> Unit,
        onFailure: ErrorHandler
    ) {
        // Requires a current channel, and selfInfo set before the response arrives.
        Models.service.sendGift(
            this.currentChannel!!.channelId,
            fromBag, giftId, giftCount,
            targets.map { it.userId },
            bannerContent, bannerType,
            {
                // Level, medals, seats, PK and wallet are updated before the broadcast and
                // onSuccess, so both see the new state.
                Models.userModel.handleLevelChanged(it.levelInfo)
                Models.userModel.handleMedalsChanged(it.medalList ?: listOf())
                if (it.userInSeats != null) {
                    handleSeatedUsers(it.userInSeats)
                }
                if (it.pkGame != null) {
                    Models.pkModel.handlePKInfo(it.pkGame)
                }
                if (it.wallet != null) {
                    Models.payModel.handleWallet(it.wallet)
                }
                val pendantInfo = it.syviNexResult?.pendantInfo
                this.messageSender.onSendGift(
                    SendGiftBroadcast(
                        sendUserInfo = selfInfo!!.incomplete(),
                        targetUserInfoList = targets,
                        giftId = it.gift?.id ?: 0,
                        giftName = it.gift?.name ?: "",
                        giftIcon = it.gift?.iconUrl ?: "",
                        giftCount = giftCount,
                        recvLoveCount = it.lovenum,
                        giftEffects = it.gift?.effects,
                        showGlobal = it.showGlobal == 1,
                        isAllScreen = it.isGiftBanner == 1,
                        null,
                        systemTime = it.systemTime,
                        bannerText = it.bannerContent,
                        bannerStyle = it.bannerStyle,
                        fontStyle = it.fontStyle,
                        lotteryName = it.lotteryName
                    ),
                    it.userInSeats,
                    it.pkGame
                )
                onSuccess(
                    SendGiftResult(
                        giftId = it.gift?.id ?: 0,
                        giftName = it.gift?.name ?: "",
                        giftIcon = it.gift?.iconUrl ?: "",
                        count = giftCount,
                        recvLoveCount = it.lovenum,
                        giftEffects = it.gift?.effects,
                        isAllScreen = it.isGiftBanner == 1,
                        diamondsAmount = it.diamondsAmount,
                        systemTime = it.systemTime,
                        pendantName = pendantInfo?.dressName,
                        pendantIcon = pendantInfo?.dressIcon,
                        isBlock = false
                    )
                )
            }, onFailure
        )
    }

    /**
     * 禁止用户进入频道
     */
    fun shield(targetUser: UserInChannel, shieldType: String, onResult: (Boolean, String) -> Unit) {
        Models.service.shield(
            currentChannel!!.channelId,
            targetUser.userId,
            shieldType,
            {
                // The local flag is set before the broadcast, so listeners already see the
                // shielded state.
                handleChangeUserInfo(targetUser.userId) { it.copy(isShielded = true) }
                messageSender.onForbidJoinRoom(selfInfo!!.incomplete(), targetUser.incomplete(), true)
                onResult(true, "")
            },
            { _, message -> onResult(false, message) }
        )
    }

    /**
     * 解除禁止进入频道
     */
    fun unShield(targetUser: UserInChannel, onResult: (Boolean, String) -> Unit) {
        Models.service.unShield(
            currentChannel!!.channelId,
            targetUser.userId,
            {
                handleChangeUserInfo(targetUser.userId) { it.copy(isShielded = false) }
                messageSender.onForbidJoinRoom(selfInfo!!.incomplete(), targetUser.incomplete(), false)
                onResult(true, "")
            },
            { _, message -> onResult(false, message) }
        )
    }

    /**
     * 使用特权卡
     */
    fun usePrivilegeCard(
        cardId: Long,
        onSuccess: (Any?) -> Unit,
        onFailure: (String) -> Unit
    ) {
        Models.service.usePrivilegeCards(
            currentChannel!!.ownerId,
            cardId,
            {
                messageSender.onUsePrivilegeCard(selfInfo!!.incomplete(), it.privilegeCard)
                onSuccess(it.privilegeCard.localized)
            },
            onFailure
        )
    }

    /**
     * 更新信息
     */
    fun handleChangeUserInfo(user: UserInChannel) {
        val oldSeatedUser = findInSeats(user.userId)
        var someoneInSeatChanged = false
        // A seated user whose data changed is lifted from the old seat first; a missing or
        // out-of-range new seatIndex leaves them unseated. An equal record changes nothing.
        // Requires channelSeats to be set.
        if (oldSeatedUser?.seatIndex != null && oldSeatedUser != user) {
            channelSeats!![oldSeatedUser.seatIndex!!].seatedUser = null
            if (user.seatIndex in channelSeats!!.indices) {
                channelSeats!![user.seatIndex!!].seatedUser = user
            }
            someoneInSeatChanged = true
        } else if (oldSeatedUser == null && user.seatIndex in channelSeats!!.indices) {
            channelSeats!![user.seatIndex!!].seatedUser = user
            someoneInSeatChanged = true
        }
        // Replaced and reported on every call for self, even when the data is equal.
        if (user.userId == selfInfo?.userId) {
            selfInfo = user
            eventListener?.onSelfChanged()
        }

        if (user.userId == channelOwner?.userId) {
            channelOwner = user
        }

        if (someoneInSeatChanged) {
            onSeatsChanged()
        }
    }

    fun tryReturnChannel(onResult: ErrorHandler) {
        // Already in a channel: succeeds at once, with no server call and no SDK rejoin.
        if (currentChannel != null) {
            onResult(ResultCode.SUCCESS, "")
            return
        }
        Models.service.tryReturnChannel(
            { response ->
                handleJoinChannelResponse(response)
                joinSdkChannel(false, onResult)
            },
            onResult
        )
    }

    /**
     * Self, owner and seat copies are each updated, because they are separate objects for the same
     * user.
     */
    fun handleGiftBroadcast(broadcast: SyviNexGiftBroadcast) {
        var selfChanged = false
        // nickName, avatarUrl and loveCount must all be present for any user matching self, owner
        // or a seat, or the update throws.
        val updateUser = { user: UserIncompleteInfo ->
            if (user.userId == selfInfo?.userId) {
                selfInfo = selfInfo?.copy(
                    nickName = user.nickName!!,
                    avatarUrl = user.avatarUrl!!,
                    loveCount = user.loveCount!!
                )
                selfChanged = true
            }
            if (user.userId == channelOwner?.userId) {
                channelOwner = channelOwner?.copy(
                    nickName = user.nickName!!,
                    avatarUrl = user.avatarUrl!!,
                    loveCount = user.loveCount!!
                )
            }
            (channelSeats ?: arrayOf()).forEach {
                if (user.userId == it.seatedUser?.userId) {
                    it.seatedUser = it.seatedUser?.copy(
                        nickName = user.nickName!!,
                        avatarUrl = user.avatarUrl!!,
                        loveCount = user.loveCount!!
                    )
                }
            }
            Unit
        }
        broadcast.sendUser?.let(updateUser)
        broadcast.targetUsers?.forEach(updateUser)
        // Raised once after all users are applied, even if self appeared as both sender and
        // target.
        if (selfChanged) {
            eventListener?.onSelfChanged()
        }
        // Always fired, even when no seated user matched the broadcast.
        onSeatsChanged()
    }
}
