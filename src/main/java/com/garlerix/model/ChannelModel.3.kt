package com.garlerix.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson

class ChannelModel {

    var avatarMap: MutableMap<String, String> = mutableMapOf()
        private set
    var selfInfo: UserInChannel? = null
        private set
    var channelOwner: UserInChannel? = null
        private set
    var channelSeats: Array<Seat>? = null
        private set
    var connectionSwitch: ConnectionSwitch? = null
    val currentChannelLiveData: LiveData<ChannelInfo> = _currentChannelLiveData
    var roomModeList: List<RoomMode>? = null
    private set
    var activityBanners: List<Banner>? = null
        private set
    var currentChannel: ChannelInfo? = null
    var family: FamilyModel.FamilyInfo? = null
    var joinRoomEffects: ActionJoinRoom? = null
    private set
    var roomVipInfo: UserModel.RoomVipInfo? = null
        private set
    val roomVipInfoLiveData = MutableLiveData<UserModel.RoomVipInfo>()

    val rankLabelLiveData = MutableLiveData<List<RankLabelItem>>()

    var channelJoinedHandler: (() -> Unit)? = null
    private set
    var channelQuitHandler: (() -> Unit)? = null
    private set

    var richUserRanks: Array<MainModel.UserInRankings> = arrayOf()
        private set
    var features: ChannelFeatures? = null
        private set
    var wasOpenChannel: Boolean? = null
        private set
    var eventListener: ChannelEventListener? = null
        private set
    var channelToken: String? = null
        private set
    var prop: PropInfoBean? = null
        private set

    internal val messageSender = MessageSender()
    private val messageReceiver = MessageReceiver()

    enum class LinkType {
        Unknown, ChannelId, WebUrl
    }

    private var knownUserGameCards: List<UserGameCardInfo>? = null
    val gameCardOfMine: UserModel.GameCardInfo?
        get() = knownUserGameCards?.find { it.user.userId == loggedUser.userId }?.gameCard
    val gameCardsOfOthers: List<UserGameCardInfo>
        get() = knownUserGameCards?.filter { it.user.userId != loggedUser.userId } ?: listOf()



    fun forbidSendMessage(targetUser: UserInChannel, forbidding: Boolean, onResult: (success: Boolean, errorMessage: String) -> Unit) {
        // The local sender and receiver are told only after the service reports success; selfInfo
        // must be set by then.
        Models.service.forbidSendMessage(currentChannel!!.channelId, targetUser.userId, forbidding, {
            messageSender.onForbidSendMessage(selfInfo!!.incomplete(), targetUser.incomplete(), forbidding, null)
            messageReceiver.onForbidSendMessage(selfInfo!!.incomplete(), targetUser.incomplete(), forbidding, null)
            onResult(true, "")
        }, { errorMessage ->
            onResult(false, errorMessage)
        })
    }

    val ActivityPush.localized: ActivityBoxBroadcast
        get() = ActivityBoxBroadcast(when (linkType) {
            // Link type 1 is a channel id, 2 a web URL, anything else Unknown.
            1 -> LinkType.ChannelId
            2 -> LinkType.WebUrl
            else -> LinkType.Unknown
        }, content, linkValue, title)

    fun getMillionRocketList(channelId: String, onSuccess: (rankings: Any) -> Unit) {
        // Failures are dropped, so onSuccess is simply never called.
        Models.service.getMillionRocketList(channelId, { onSuccess(it) }, { })
    }

    /**
     * Seated means seatIndex is non-null, including index 0.
     */
    val selfInSeat: Boolean get() = selfInfo?.seatIndex != null

    // 一键开关座位/麦位
    fun handleChangeAllSeats(enable: Boolean) {
        // First pass only checks whether any empty seat would change; occupied seats never count
        // and are never touched below.
        var needApply = false
        channelSeats?.forEach {
            if (it.seatEnable != enable && it.seatedUser == null) {
                needApply = true
                // This ends only the lambda for this seat; the loop still visits the rest.
                return@forEach
            }
        }
        if (!needApply) return

        channelSeats?.forEach {
            if (it.seatedUser == null) {
                it.seatEnable = enable
            }
        }
        onSeatsChanged()
    }

    fun handleChangeChannelInfo(newChannel: ChannelInfo) {
        // With no current channel the update is dropped, not stored.
        val oldChannel = currentChannel ?: return
        if (oldChannel == newChannel) return
        if (oldChannel.channelType != newChannel.channelType || oldChannel.gameId != newChannel.gameId) {
            eventListener?.onClosePkView()
        }
        // currentChannel holds newChannel before the cinema model is told of the type change.
        val channelTypeChanged = oldChannel.channelType != newChannel.channelType
        currentChannel = newChannel
        if (channelTypeChanged) {
            Models.cinemaModel.onChannelTypeChange()
        }
        if (channelOwner?.userId == loggedUser.userId) {
            Models.userModel.handleCreatedChannel(newChannel)
        }

        onChannelInfoChanged()
    }

    fun handleChangeSeatEnable(index: Int, enable: Boolean) {
        // Out-of-range indexes are ignored, but a null channelSeats throws here.
        if (index < 0 || index >= channelSeats!!.size) return

        if (channelSeats!![index].seatEnable != enable) {
            channelSeats!![index].seatEnable = enable
            onSeatsChanged()
        }
    }

    fun handleChangeUserInfo(userId: String, action: (UserInChannel) -> UserInChannel) {
        findInChannel(userId)?.let { user ->
            handleChangeUserInfo(action(user))
        }
    }

    internal fun handleChannelBean(channelBean: ChannelBean) {
        handleChangeChannelInfo(channelBean.localized)
        // Seats are copied first so the edits below stay off the live array and contentEquals can
        // compare new against old. Needs channelSeats set and at least nine seats, or indexing
        // throws.
        val newSeats = channelSeats!!.map(Seat::copy).toTypedArray()

        newSeats[0].seatEnable = channelBean.seat0Status == 1
        newSeats[1].seatEnable = channelBean.seat1Status == 1
        newSeats[2].seatEnable = channelBean.seat2Status == 1
        newSeats[3].seatEnable = channelBean.seat3Status == 1
        newSeats[4].seatEnable = channelBean.seat4Status == 1
        newSeats[5].seatEnable = channelBean.seat5Status == 1
        newSeats[6].seatEnable = channelBean.seat6Status == 1
        newSeats[7].seatEnable = channelBean.seat7Status == 1
        newSeats[8].seatEnable = channelBean.seat8Status == 1

        // An unchanged seat layout returns here with no seat event, though the channel info above
        // may already have changed.
        if (newSeats.contentEquals(channelSeats)) return

        channelSeats = newSeats

        onSeatsChanged()
    }

    internal fun handleChannelRichRankOfDay(users: List<UserRichRankInfoBean>) {
        Logger.d("在线用户 ${Gson().toJson(users)}")
        val newRanks = users.map {
            MainModel.UserInRankings(
                it.userId,
                "",
                UserModel.Gender.Unknown,
                it.avatarUrl,
                it.giftValue,
                null,
                null,
                listOf(),
                0,
                0,
                null,

                )

        }.toTypedArray()
        // Unchanged rankings, judged by element equality, fire no event.
        if (newRanks.contentEquals(richUserRanks)) return
        richUserRanks = newRanks
        onChannelRichRankChanged()
    }

    internal fun handleClearLoveCount() {
        val seats = channelSeats ?: return

        var hasChange = false
        seats.forEach { seat ->
            if ((seat.seatedUser?.loveCount ?: 0) > 0) {
                hasChange = true
                seat.seatedUser = seat.seatedUser!!.copy(loveCount = 0)
            }
        }
        // Listeners are notified only when at least one seat was reset.
        if (hasChange) {
            onSeatsChanged()
        }
    }

    internal fun handleFeatures(dataMap: DataMapBean?) {
        if (dataMap == null) return

        // A null models list leaves roomModeList null, not empty.
        roomModeList = dataMap.models?.map {
            it.localized
        }

        // A missing activity flag means off, a missing gift flag means on. If features is still
        // null it stays null.
        features = features?.copy(
            activityEnabled = (dataMap.activitySwich ?: 0) == 1,
            giftEnabled = (dataMap.giftSwich ?: 1) == 1,
        )
    }

    fun handleGiftBroadcast(broadcast: SendGiftBroadcast) {
        var selfChanged = false
        fun updateUser(user: UserIncompleteInfo) {
            // Every nickName, avatarUrl and loveCount in the broadcast must be non-null for a
            // matched user, or this throws.
            if (user.userId == selfInfo?.userId) {
                selfInfo = selfInfo?.copy(
                    nickName = user.nickName!!,
                    avatarUrl = user.avatarUrl!!,
                    loveCount = user.loveCount!!,
                )
                selfChanged = true
            }
            if (user.userId == channelOwner?.userId) {
                channelOwner = channelOwner?.copy(
                    nickName = user.nickName!!,
                    avatarUrl = user.avatarUrl!!,
                    loveCount = user.loveCount!!,
                )
            }

            channelSeats?.forEach { seat ->
                if (user.userId == seat.seatedUser?.userId) {
                    seat.seatedUser = seat.seatedUser?.copy(
                        nickName = user.nickName!!,
                        avatarUrl = user.avatarUrl!!,
                        loveCount = user.loveCount!!,
                    )
                }
            }
        }
        updateUser(broadcast.sender)
        broadcast.targets.forEach { target ->
            updateUser(target)
        }
        // Self is notified only when sender or a target is self; seats are always notified.
        if (selfChanged) {
            eventListener?.onSelfChanged()
        }
        onSeatsChanged()
    }

}
