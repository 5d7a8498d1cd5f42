package com.garlerix.model

import tv.danmaku.android.log.BLog

class ChannelModel {
    private val seatCount: Int

    /**
     * Rebuilds every seat from the server list. Users whose seatIndex is null or outside 0 until
     * seatCount are not placed on a seat, but they can still match self or the owner.
     */
    internal fun handleSeatedUsers(serverSeatedUserList: List<ChannelUserBean>) {
        val channelSeats = channelSeats ?: return
        if (currentChannel == null) return
        val seats = Array(seatCount) { Seat(it, true, null) }
        val seatedUsers = serverSeatedUserList.map { getLocalized(it) }
        var self: UserInChannel? = null
        var channelOwner: UserInChannel? = null
        seatedUsers.forEach { seatedUser ->
            if (seatedUser.seatIndex in seats.indices) seats[seatedUser.seatIndex!!].seatedUser = seatedUser
            if (seatedUser.userId == selfInfo?.userId) {
                self = seatedUser
            }
            if (seatedUser.userId == this.channelOwner?.userId) {
                this.channelOwner = seatedUser
                channelOwner = seatedUser
            }
        }
        // New seats keep the enable state of the current ones
        channelSeats.forEachIndexed { index, seat ->
            seats[index].seatEnable = seat.seatEnable
        }
        // selfInfo is only touched if self is seated now or was seated before. If self is missing
        // from the list, the old info is kept with seatIndex cleared, and onSelfChanged fires only
        // when the value differs.
        if (self != null || selfInfo?.seatIndex != null) {
            if (self != selfInfo) {
                selfInfo = self ?: selfInfo?.copy(seatIndex = null)
                eventListener?.onSelfChanged()
            }
        }
        // Same rule for the owner, but no event is sent. If the owner has left the list, this
        // clears their seatIndex.
        if (channelOwner != null || this.channelOwner?.seatIndex != null) {
            if (channelOwner != this.channelOwner) {
                this.channelOwner = channelOwner ?: this.channelOwner?.copy(seatIndex = null)
            }
        }
        // Seats are compared element by element, so onSeatsChanged fires only on a real change.
        if (!seats.contentEquals(channelSeats)) {
            this.channelSeats = seats
            onSeatsChanged()
        }
    }

    /**
     * Declaration order is the rank order. greaterThan and isAtLeast compare ordinals, so moving
     * or inserting an entry changes every role check.
     */
    enum class Role {
        InBlackList, Visitor, VIP, Admin, SuperAdmin, Owner, FamilyDeputyOwner, FamilyOwner;

        infix fun greaterThan(other: Role): Boolean {
            return this.ordinal > other.ordinal
        }

        infix fun isAtLeast(other: Role): Boolean {
            return this.ordinal >= other.ordinal
        }
    }

    enum class RankingsType {
        RichDaily, RichWeekly, RichTotal, CharmDaily, CharmWeekly, CharmTotal
    }

    //region Service
    internal val messageSender = MessageSender()

    var selfInfo: UserInChannel? = null
        private set

    var currentChannel: ChannelInfo? = null
        private set

    private var channelOwner: UserInChannel? = null

    private var channelSeats: Array<Seat>? = null

    private var eventListener: ChannelEventListener? = null

    fun inviteToSeat(targetUser: UserInChannel) {
        messageSender.onSeatUser(selfInfo!!.incomplete(), targetUser.incomplete())
    }

    fun joinChannel(
        channelId: String, password: String?,
        onResult: (Boolean, String?) -> Unit,
    ) {
        // onResult doubles as the failure callback, so a failure reaches it unchanged.
        Models.service.joinChannel(channelId, password, { joinChannelResponse ->
            val onResultAction = {
                val channel = joinChannelResponse.detail!!
                currentChannel = ChannelInfo(
                    joinChannelResponse.channelId,
                    channel.title,
                    channel.backgroundUrl,
                    channel.createTime,
                    channel.match,
                    channel.online,
                    channel.ownerId,
                    joinChannelResponse.ownerVipInfo,
                    joinChannelResponse.userVipInfo
                )
                channelSeats = joinChannelResponse.positions?.let { positions ->
                    Array(positions.size) { Seat(it, positions[it].seatEnable, null) }
                }
                selfInfo = getLocalized(joinChannelResponse.userInfo)
                onResult(true, "")
            }
            // When already in a channel, the old one is quit and the new state and onResult are
            // applied 500 ms later. In that case onResult is never called synchronously.
            if (currentChannel != null) {
                quitChannel()
                Models.post(500) { onResultAction() }
            } else onResultAction()
        }, onResult)
    }

    fun joinSeat(seatIndex: Int, onResult: (Boolean, String?) -> Unit) {
        // The previous seat is captured before handleSeatedUsers overwrites selfInfo. It decides
        // between a change-seat and a join-seat message.
        val lastSeatIndex = selfInfo?.seatIndex
        // Like most loaders here, this throws if no channel is joined, because of
        // currentChannel!!.
        Models.service.joinChannelSeat(currentChannel!!.channelId, seatIndex, { seatedUsers ->
            handleSeatedUsers(seatedUsers)
            if (lastSeatIndex != null) {
                messageSender.onChangeSeat(selfInfo!!.incomplete(), lastSeatIndex, seatedUsers)
            } else {
                messageSender.onJoinSeat(selfInfo!!.incomplete(), seatedUsers)
            }
            onResult(true, "")
        }, { error -> onResult(false, error) })
    }

    fun leaveSeat(onResult: (Boolean, String?) -> Unit) {
        // If not seated, this returns without calling onResult.
        val seatIndex = selfInfo?.seatIndex ?: return
        Models.service.leaveChannelSeat(currentChannel!!.channelId, seatIndex, { seatedUsers ->
            handleSeatedUsers(seatedUsers)
            // Uses the seat index captured before the update, because handleSeatedUsers has
            // already cleared it from selfInfo.
            messageSender.onLeaveSeat(selfInfo!!.incomplete(), seatIndex, seatedUsers)
            onResult(true, "")
        }, { error -> onResult(false, error) })
    }

    fun loadBillRecords(
        year: Int, month: Int, onSuccess: (BillSummary, ContributionList, ContributionList) -> Unit,
        onFailure: (String?) -> Unit,
    ) {
        Models.service.loadChannelBillRecords(
            currentChannel!!.channelId, year, month,
            { first, second, third -> onSuccess(first, second, third) }, onFailure
        )
    }

    fun loadBlacklist(
        pageIndex: Int, pageSize: Int, onSuccess: (UserList) -> Unit,
        onFailure: (String?) -> Unit,
    ) {
        Models.service.loadChannelUsers(
            currentChannel!!.channelId, role = Role.InBlackList, pageIndex = pageIndex, pageSize = pageSize,
            onSuccess = { onSuccess(it) }, onFailure = onFailure
        )
    }

    fun loadChannelDetail(onSuccess: (ChannelDetail) -> Unit, onFailure: (String?) -> Unit) {
        Models.service.loadChannelDetail(
            currentChannel!!.channelId, { onSuccess(it) }, onFailure
        )
    }

    fun loadChannelInfoRecord(
        menuId: String, onSuccess: (InfoRecord) -> Unit, onFailure: (String?) -> Unit
    ) {
        Models.service.loadChannelInfoRecord(currentChannel!!.channelId, menuId, onSuccess, onFailure)
    }

    fun loadChannelNameBank(onSuccess: (List<NameBankInfo>) -> Unit, onFailure: (String?) -> Unit) {
        Models.service.loadChannelNameBank(onSuccess, onFailure)
    }

    fun loadGiftRecords(
        topId: Long?, bottomId: Long?, onSuccess: (GiftRecordsPage) -> Unit, onFailure: (String?) -> Unit
    ) {
        Models.service.loadChannelGiftRecords(
            currentChannel!!.channelId, topId, bottomId, { onSuccess(it) }, onFailure
        )
    }

    fun loadManagers(
        onSuccess: (InfoRecord, UserList) -> Unit, onFailure: (String?) -> Unit
    ) {
        Models.service.loadChannelManagers(
            currentChannel!!.channelId, { first, second -> onSuccess(first, second) }, onFailure
        )
    }

    fun loadPrivilegeCards(
        pageIndex: Int, pageSize: Int, onSuccess: (PrivilegeCardPage) -> Unit, onFailure: (String?) -> Unit
    ) {
        // With no current channel, neither callback is called. The query is keyed by the owner's
        // id, not the channel id.
        currentChannel?.apply {
            Models.service.loadPrivilegeCards(
                ownerId, pageIndex, pageSize, { onSuccess(it) }, onFailure
            )
        }
    }

    fun loadRankings(
        type: RankingsType, onSuccess: (InfoRecord, UserList) -> Unit, onFailure: (String?) -> Unit
    ) {
        Models.service.loadChannelRankings(
            currentChannel!!.channelId, type, { first, second -> onSuccess(first, second) }, onFailure
        )
    }

    fun loadReceivedGifts(
        current: Int, size: Int, onSuccess: (InfoRecord) -> Unit, onFailure: (String?) -> Unit
    ) {
        Models.service.loadChannelReceivedGifts(
            currentChannel!!.channelId, current, size, { onSuccess(it) }, onFailure
        )
    }

    fun loadRecentMessages(onSuccess: (RecentMessageList) -> Unit, onFailure: (String?) -> Unit) {
        Models.service.loadRecentMessages(
            currentChannel!!.channelId, { onSuccess(it) }, onFailure
        )
    }

    fun loadShieldUsers(
        searchKey: String?, pageIndex: Int, pageSize: Int, onSuccess: (UserList) -> Unit,
        onFailure: (String?) -> Unit
    ) {
        Models.service.loadShieldUsers(
            currentChannel!!.channelId, searchKey, pageIndex, pageSize, { onSuccess(it) }, onFailure
        )
    }

    fun loadSimpleUser(targetUserId: String, onResult: (UserInChannel?, String?) -> Unit) {
        // A null user from the service yields (null, null), which is not an error.
        Models.service.loadSimpleUser(
            targetUserId,
            { simpleUser -> onResult(simpleUser?.let { getLocalized(it) }, null) },
            { error -> onResult(null, error) }
        )
    }

    fun loadTargetInfo(targetUserId: String, onSuccess: (TargetInChannelInfo) -> Unit, onFailure: (String?) -> Unit) {
        Models.service.loadChannelTargetInfo(
            currentChannel!!.channelId, targetUserId, { onSuccess(it) }, onFailure
        )
    }

    fun loadUsers(
        pointId: Long?, pageIndex: Int, pageSize: Int, onSuccess: (UserList) -> Unit,
        onFailure: (String?) -> Unit
    ) {
        Models.service.loadChannelUsers(
            currentChannel!!.channelId, pointId, null, pageIndex, pageSize, { onSuccess(it) }, onFailure
        )
    }

    /**
     * 在onSuccess里面需要判断下参数的类型
     */
    fun loadVipInfo(channelId: String, onSuccess: ((Any) -> Unit)?, onFailure: ((String?) -> Unit)?) {
        Models.userModel.loadVipInfo(
            channelId,
            {
                // The room VIP info is stored before onSuccess runs, so the callback sees the
                // updated state.
                setRoomVipInfo(it)
                BLog.d("refreshChannelVip", "$it")
                onSuccess?.invoke(it)
            },
            { onFailure?.invoke(it) }
        )
    }

    fun loadVisitors(pageIndex: Int, pageSize: Int, onSuccess: (UserList) -> Unit, onFailure: (String?) -> Unit) {
        Models.service.loadChannelUsers(
            currentChannel!!.channelId, role = Role.Visitor, pageIndex = pageIndex, pageSize = pageSize,
            onSuccess = { onSuccess(it) }, onFailure = onFailure
        )
    }
    //endregion
}
