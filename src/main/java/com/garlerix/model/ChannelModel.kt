package com.garlerix.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import tv.danmaku.android.log.BLog
import java.util.Timer
import java.util.TimerTask

class ChannelModel {
    val seatCount = 9

    private var timer = Timer()

    private var currentChannel: ChannelInfo? = null
    private val _currentChannelLiveData = MutableLiveData<ChannelInfo?>()
    private val currentChannelLiveData: LiveData<ChannelInfo?> = _currentChannelLiveData

    private var prop: PropInfoBean? = null

    private var channelToken: String? = null
    private var channelSeats: Array<Seat>? = null
    private var channelOwner: UserInChannel? = null
    private var selfInfo: UserInChannel? = null
    private var reportChannelUserTask: TimerTask? = null

    private var roomVipInfo: UserModel.RoomVipInfo? = null
    private val roomVipInfoLiveData = MutableLiveData<UserModel.RoomVipInfo?>()

    private val rankLabelLiveData = MutableLiveData<List<RankLabelItem>?>()
    private var richUserRanks = arrayOf<MainModel.UserInRankings>()

    private var requestSeatedUsersTask: TimerTask? = null
    private var features: ChannelFeatures? = null
    private var roomModeList: List<RoomMode>? = null
    private var wasOpenChannel: Boolean? = null
    private var activityBanners: List<Banner>? = null
    private var knownUserGameCards: List<UserGameCardInfo>? = null

    private val messageSender = MessageSender()

    private val messageReceiver = MessageReceiver()
    private var joinRoomEffects: ActionJoinRoom? = null
    internal var connectionSwitch: ConnectionSwitch? = null

    internal var reportChannelTimeCount = 0
    internal var family: FamilyModel.FamilyInfo? = null

    var channelJoinedHandler: (()-> Unit)? = null
    var channelQuitHandler: (()-> Unit)? = null

    private var avatarMap: MutableMap<String, String> = LinkedHashMap()

    enum class Type {
        Game,
        Chat,
        MiniGame,
        WatchTv,
        Unknown
    }

    private var eventListener: ChannelEventListener? = null

    private fun clearChannel() {
        setCurrentChannel(null)
        selfInfo = null
        channelOwner = null
        features = null
        channelSeats = null
        knownUserGameCards = null

        channelToken = null

        reportChannelTimeCount = 0

        joinRoomEffects = null

        connectionSwitch = null
        family = null
        wasOpenChannel = null

        // A cancelled Timer cannot schedule again, so a fresh one replaces it; cancelling drops
        // the report and polling tasks.
        timer.cancel()
        timer.purge()
        timer = Timer()

        Models.channelMedia.quitChannel()
        Models.messageClient.quitChannel()

        Models.cinemaModel._videoTypeOfPlaying.value = null
        Models.cinemaModel.quitChannel()
        Models.tarotModel.clear()
        Models.pkModel.clear()
        // Runs last, after media, messaging and feature models have left the channel.
        eventListener?.onQuitChannel()
    }

    internal fun getLoggedUser(): UserModel.User {
        return Models.userModel.loggedUser!!
    }

    private fun handleJoinChannelResponse(value: JoinChannelResponse) {
        BLog.d("ChannelModel", value.toString())

        val channel = value.channel!!
        val newCurrentChannel = channel.getLocalized()

        val newSelfInfo = value.myself?.getLocalized()

        // When the logged user owns the channel and the response omits the owner, the user's own
        // info stands in as the owner.
        val newChannelOwner = if (channel.ownerId == getLoggedUser().userId && value.owner == null) {
            newSelfInfo
        } else {
            value.owner?.getLocalized()
        }

        val newChannelSeats = Array(seatCount) { seatIndex ->
            Seat(seatIndex, true, null)
        }
        value.userInSeats!!.map { it.getLocalized() }.forEach { user ->
            val index = user.seatIndex
            // Users with a null or out-of-range seat index are skipped, so a bad index cannot
            // throw.
            if (index != null && index in newChannelSeats.indices) {
                newChannelSeats[user.seatIndex!!].seatedUser = user
            }
        }
        // Only a status of exactly 1 enables a seat; any other value, including null, disables it.
        // These nine lines assume seatCount is 9.
        newChannelSeats[0].seatEnable = channel.seat0Status == 1
        newChannelSeats[1].seatEnable = channel.seat1Status == 1
        newChannelSeats[2].seatEnable = channel.seat2Status == 1
        newChannelSeats[3].seatEnable = channel.seat3Status == 1
        newChannelSeats[4].seatEnable = channel.seat4Status == 1
        newChannelSeats[5].seatEnable = channel.seat5Status == 1
        newChannelSeats[6].seatEnable = channel.seat6Status == 1
        newChannelSeats[7].seatEnable = channel.seat7Status == 1
        newChannelSeats[8].seatEnable = channel.seat8Status == 1

        // A null channelSeats (first join) makes this comparison null, so the seats count as
        // changed and listeners are always notified once.
        val seatsChanged = channelSeats?.contentEquals(newChannelSeats) != true
        // Computed before the fields below are overwritten, because it compares the response
        // against the previous state.
        val channelChanged = newCurrentChannel != currentChannel ||
            newSelfInfo != selfInfo ||
            newChannelOwner != channelOwner ||
            value.channelToken != channelToken

        setCurrentChannel(newCurrentChannel)
        selfInfo = newSelfInfo
        channelOwner = newChannelOwner
        channelSeats = newChannelSeats

        // The RTC token is used only when the online config enables the Agora app id
        Models.mainModel.onlineConfig?.useAgoraAppId?.let {
            // When the online config has no useAgoraAppId value, channelToken is used, the same as
            // any value other than 1.
            channelToken = if (it == 1) {
                value.rtcToken
            } else value.channelToken
        } ?: run {
            channelToken = value.channelToken
        }

        wasOpenChannel = value.isOpenChannel

        Models.pkModel.handlePKInfo(value.activityInfo?.pkGame)
        // Handle activity banners
        BLog.i("joinRoomResult", "activityBanners=${value.activityInfo?.activityList?.toString()}")
        activityBanners = value.activityInfo?.activityList?.map {
            it.getLocalized()
        }

        knownUserGameCards = value.gameCardList?.map {
            val info = UserIncompleteInfo(it.userId!!, it.nickname, it.avatarUrl)
            UserGameCardInfo(info, it.getLocalized())
        }

        joinRoomEffects = ActionJoinRoom(
            value.admissionEffects?.effectUrl,
            value.admissionEffects?.dressName,
            value.mount?.effectUrl,
            value.mount?.dressName
        )

        BLog.i("joinRoomResult", "features=${value.activeStatus?.toString()}")
        // A missing activity switch means off, while a missing gift switch means on.
        features = value.activeStatus?.let { status ->
            ChannelFeatures(
                status.pkGame == 1,
                status.tarot == 1,
                status.micRoll == 1,
                status.activitySwich?.let { it == 1 } == true,
                status.giftSwich?.let { it == 1 } ?: true
            )
        }

        roomModeList = value.activeStatus?.models?.map { it.getLocalized() }
        connectionSwitch = value.notifySwitch?.getLocalized()

        handleChannelRichRankOfDay(value.wealthUsers)

        family = when (value.family) {
            null -> null
            else -> value.family?.localized()
        }

        prop = value.prop

        Models.tarotModel.handleCommonResponse( value.tarotActive)

        Models.userModel.handleMedalsChanged(value.medalList.orEmpty())

        Models.cinemaModel.handlePlayVideoInfo(value.videoInfo)

        // Listeners run only after every field has been assigned, so they read the new state.
        if (channelChanged) {
            onChannelInfoChanged()
        }
        if (seatsChanged) {
            onSeatsChanged()
        }
    }

    internal fun joinSdkChannel(
        notifyOthers: Boolean,
        onResult: (ResultCode, String) -> Unit
    ) {
        Models.channelMedia.joinChannel()
        // Requires currentChannel to be set by a prior join response.
        Models.messageClient.joinChannel(currentChannel!!.channelId) { joined, message ->
            if (!joined || selfInfo == null) {
                clearChannel()

                onResult(ResultCode.ERROR, message)
            } else {
                if (notifyOthers) {
                    messageSender.onJoinRoom(
                        selfInfo!!.incomplete(
                            userExp = Models.userModel.ownMedals,
                            gameCard = if (currentChannel?.channelType == Type.Game) {
                                // The user's game card is sent only in Game channels.
                                gameCardOfMine
                            } else null
                        ),
                        joinRoomEffects?.bubbleName,
                        joinRoomEffects?.bubbleAnimationUrl,
                        joinRoomEffects?.mountName,
                        joinRoomEffects?.mountAnimationUrl
                    )
                }

                // The caller gets SUCCESS before polling, seat sync and join handlers start.
                onResult(ResultCode.SUCCESS, "")

                noticeChannelJoined()
            }
        }
    }

    private fun noticeChannelJoined() {
        requestSeatedUsers()

        onSeatsChanged()

        reportChannelUser()

        Models.cinemaModel.onChannelTypeChange()

        channelJoinedHandler?.let {
            it()
        }

        eventListener?.onJoinChannel()
    }

    private fun noticeChannelQuit() {
        channelQuitHandler?.let {
            it()
        }
    }

    private fun onChannelInfoChanged() {
        eventListener?.onChannelInfoChanged()
    }

    private fun onChannelRichRankChanged() {
        eventListener?.onRichUserRanksChanged()
    }

    private fun onSeatsChanged() {
        // Requires selfInfo to be non-null. Broadcasting needs both a seat and audio permission,
        // while muting depends only on the permission.
        Models.channelMedia.isBroadcaster = selfInSeat && selfInfo!!.canSendAudio
        Models.channelMedia.isMuteLocalAudio = !selfInfo!!.canSendAudio

        eventListener?.onSeatsChanged()
    }

    private fun reportChannelUser() {
        if (currentChannel == null) return

        // Cancelling first keeps repeated joins from stacking duplicate report tasks.
        reportChannelUserTask?.cancel()
        reportChannelUserTask = ReportChannelUserTask(this).also {
            // First report after 10 s, then every 20 s.
            timer.schedule(it, 20000L / 2, 20000L)
        }
    }

    private fun requestSeatedUsers() {
        val channelId = currentChannel?.channelId ?: return

        // With the default of 5 s, polling runs every 5000 ms, with the first run after 2500 ms.
        val period = Models.mainModel.onlineConfig?.channelRefreshPeriod ?: 5

        val pollingPeriod = period * 1000L

        // Replaces any earlier polling task so only one runs at a time.
        requestSeatedUsersTask?.cancel()
        requestSeatedUsersTask = RequestSeatedUsersTask(channelId, this).also {
            timer.schedule(it, pollingPeriod / 2, pollingPeriod)
        }
    }

    private fun setCurrentChannel(value: ChannelInfo?) {
        currentChannel = value
        // postValue delivers on the main thread later, so the field is current before observers
        // see it. Several quick posts may reach observers only as the last value.
        _currentChannelLiveData.postValue(value)
    }

    private fun setRoomVipInfo(value: UserModel.RoomVipInfo?) {
        roomVipInfo = value
        roomVipInfoLiveData.postValue(value)
    }
}
