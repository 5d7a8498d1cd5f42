/*
 * Holds the state of the one channel the logged user is in (channel info, self, owner, nine seats,
 * features, token) and turns server responses and message broadcasts into updates of that state. A
 * join runs handleJoinChannelResponse, which builds the state, and then joinSdkChannel, which
 * joins the media and message clients and starts two polling timer tasks. clearChannel tears all
 * of this down and replaces the Timer. Most operations call Models.service with the current
 * channel id, apply the returned seats or channel bean, broadcast the change through
 * messageSender, and then report through onResult. Changes reach observers through eventListener
 * callbacks and the LiveData fields.
 */
package com.garlerix.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import tv.danmaku.android.log.BLog
import java.util.Timer
import java.util.TimerTask
import com.google.gson.Gson
import kotlin.random.Random
import kotlin.random.nextInt

class ChannelModel {
    /**
     * The seat arrays built in this class all have this many entries. The seat-status copying in
     * handleJoinChannelResponse and handleChannelBean addresses indexes 0 to 8 one by one, so
     * those lines must change together with this value.
     */
    val seatCount = 9

    /**
     * Declared var because clearChannel cancels this Timer and creates a new one. A cancelled
     * java.util.Timer rejects any later schedule call, so the next join needs a fresh instance.
     */
    private var timer = Timer()

    /**
     * Written only through setCurrentChannel with postValue, so it can be set from any thread.
     * Observers may see only the latest of several quick posts.
     */
    private val _currentChannelLiveData = MutableLiveData<ChannelInfo?>()
    val currentChannelLiveData: LiveData<ChannelInfo?> = _currentChannelLiveData

    /**
     * Kept so that reportChannelUser can cancel the running task before scheduling a new one,
     * which leaves at most one report task per Timer.
     */
    private var reportChannelUserTask: TimerTask? = null

    /**
     * Same role as reportChannelUserTask, for the seat-polling task that requestSeatedUsers
     * schedules.
     */
    private var requestSeatedUsersTask: TimerTask? = null
    /**
     * Filled from the join response's gameCardList and cleared on quit. gameCardOfMine and
     * gameCardsOfOthers split this list by the logged user's id.
     */
    private var knownUserGameCards: List<UserGameCardInfo>? = null

    private val messageReceiver = MessageReceiver()
    internal var connectionSwitch: ConnectionSwitch? = null

    /**
     * clearChannel resets this counter to 0. Because it is internal, other code in the module can
     * read and change it.
     */
    internal var reportChannelTimeCount = 0
    internal var family: FamilyModel.FamilyInfo? = null

    var channelJoinedHandler: (()-> Unit)? = null
    var channelQuitHandler: (()-> Unit)? = null

    enum class Type {
        Game,
        Chat,
        MiniGame,
        WatchTv,
        Unknown
    }

    /**
     * Resets every piece of per-channel state, then quits the media, message, cinema, tarot and PK
     * parts, and calls eventListener.onQuitChannel last. That order means the listener already
     * sees the cleared fields. setCurrentChannel(null) also posts null to currentChannelLiveData.
     */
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

        // cancel stops both scheduled polling tasks and purge drops them from the queue. A new
        // Timer is created because the cancelled one cannot schedule the tasks of the next join.
        timer.cancel()
        timer.purge()
        timer = Timer()

        // Both clients leave the channel here even when only the local state was set and the SDK
        // join never succeeded, as in the failure branch of joinSdkChannel.
        Models.channelMedia.quitChannel()
        Models.messageClient.quitChannel()

        Models.cinemaModel._videoTypeOfPlaying.value = null
        Models.cinemaModel.quitChannel()
        Models.tarotModel.clear()
        Models.pkModel.clear()
        eventListener?.onQuitChannel()
    }

    private fun incomplete(user: UserInChannel) = user.incomplete()

    internal fun getLoggedUser(): UserModel.User {
        // Throws a NullPointerException when no user is logged in. Every caller therefore assumes
        // a logged-in session.
        return Models.userModel.loggedUser!!
    }

    /**
     * Builds the complete new channel state from a join or return response. It compares that state
     * with the old fields before overwriting them, so it knows which events to fire. Both channel
     * and userInSeats must be present or the !! throws. Events are fired only at the end, after
     * every field is assigned, so listeners see a consistent state.
     */
    internal fun handleJoinChannelResponse(value: JoinChannelResponse) {
        BLog.d("ChannelModel", value.toString())

        val channel = value.channel!!
        val newCurrentChannel = channel.getLocalized()

        val newSelfInfo = value.myself?.getLocalized()

        // When the logged user owns the channel and the response carries no separate owner, the
        // user's own localized info doubles as the owner record.
        val newChannelOwner = if (channel.ownerId == getLoggedUser().userId && value.owner == null) {
            newSelfInfo
        } else {
            value.owner?.getLocalized()
        }

        // Every seat starts enabled and empty. Users are then placed by their seatIndex, and a
        // user whose index is null or outside 0..8 (for example 9) is left out of the seats.
        val newChannelSeats = Array(seatCount) { seatIndex ->
            Seat(seatIndex, true, null)
        }
        value.userInSeats!!.map { it.getLocalized() }.forEach { user ->
            val index = user.seatIndex
            if (index != null && index in newChannelSeats.indices) {
                newChannelSeats[user.seatIndex!!].seatedUser = user
            }
        }
        // A status of 1 enables the seat. Any other value, including 0 or an unexpected code,
        // disables it, which overrides the enabled default set just above.
        newChannelSeats[0].seatEnable = channel.seat0Status == 1
        newChannelSeats[1].seatEnable = channel.seat1Status == 1
        newChannelSeats[2].seatEnable = channel.seat2Status == 1
        newChannelSeats[3].seatEnable = channel.seat3Status == 1
        newChannelSeats[4].seatEnable = channel.seat4Status == 1
        newChannelSeats[5].seatEnable = channel.seat5Status == 1
        newChannelSeats[6].seatEnable = channel.seat6Status == 1
        newChannelSeats[7].seatEnable = channel.seat7Status == 1
        newChannelSeats[8].seatEnable = channel.seat8Status == 1

        // Seat is a data class, so contentEquals compares index, enable flag and user by value. On
        // the first join channelSeats is null, which makes the comparison null; null != true, so
        // seatsChanged is true.
        val seatsChanged = channelSeats?.contentEquals(newChannelSeats) != true
        // Evaluated before the new values are assigned below. Afterwards the old values are gone
        // and the comparison could not be made.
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
            // When onlineConfig or useAgoraAppId is null, let is skipped and the run branch stores
            // channelToken. An assignment inside let yields Unit, so the run branch never runs
            // after let has executed.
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

        // Each card must carry a userId or the !! throws, which aborts the whole join handling.
        // Nickname and avatar are copied as they are.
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
        // When activeStatus is missing, features becomes null, and later handleFeatures calls then
        // leave it null. With a status present, a null activitySwich counts as off and a null
        // giftSwich counts as on. For example, giftSwich 0 gives false, while null gives true.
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

        // Maps a present family with localized() and keeps null as null, so a response without a
        // family clears the previous value.
        family = when (value.family) {
            null -> null
            else -> value.family?.localized()
        }

        prop = value.prop

        Models.tarotModel.handleCommonResponse( value.tarotActive)

        Models.userModel.handleMedalsChanged(value.medalList.orEmpty())

        Models.cinemaModel.handlePlayVideoInfo(value.videoInfo)

        // onSeatsChanged reads selfInfo with !!, so a response without myself that changes the
        // seats throws here.
        if (channelChanged) {
            onChannelInfoChanged()
        }
        if (seatsChanged) {
            onSeatsChanged()
        }
    }

    /**
     * Must run after handleJoinChannelResponse, because it reads currentChannel with !!. It starts
     * the media join and then the message join. If the message join fails, or no self info came
     * back, all channel state is cleared and ERROR is reported with the client's message. On
     * success the join is optionally announced with medals and, only in Game channels, the user's
     * game card.
     */
    internal fun joinSdkChannel(
        notifyOthers: Boolean,
        onResult: (ResultCode, String) -> Unit
    ) {
        Models.channelMedia.joinChannel()
        Models.messageClient.joinChannel(currentChannel!!.channelId) { joined, message ->
            if (!joined || selfInfo == null) {
                clearChannel()

                onResult(ResultCode.ERROR, message)
            } else {
                if (notifyOthers) {
                    messageSender.onJoinRoom(
                        selfInfo!!.incomplete(
                            medals = Models.userModel.ownMedals,
                            gameCard = if (currentChannel?.channelType == Type.Game) {
                                gameCardOfMine
                            } else null
                        ),
                        joinRoomEffects?.bubbleName,
                        joinRoomEffects?.bubbleAnimationUrl,
                        joinRoomEffects?.mountName,
                        joinRoomEffects?.mountAnimationUrl
                    )
                }

                // The caller is told of success before noticeChannelJoined starts polling and
                // fires onJoinChannel.
                onResult(ResultCode.SUCCESS, "")

                noticeChannelJoined()
            }
        }
    }

    /**
     * Runs once per successful SDK join. It starts seat polling, applies the seat and media state,
     * starts the periodic user report, lets the cinema model react to the channel type, and only
     * then calls the external handlers.
     */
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

    /**
     * Called after clearChannel, so the handler runs with the channel state already reset.
     */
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

    /**
     * The local user broadcasts audio only while seated and allowed to send audio, and is muted
     * whenever sending is not allowed. For example, a seated user with canSendAudio false is
     * neither a broadcaster nor unmuted.
     */
    private fun onSeatsChanged() {
        Models.channelMedia.isBroadcaster = selfInSeat && selfInfo!!.canSendAudio
        Models.channelMedia.muteLocalAudio = !selfInfo!!.canSendAudio

        eventListener?.onSeatsChanged()
    }

    /**
     * Does nothing outside a channel. The first report runs after 10000 ms (20000 / 2) and then
     * every 20000 ms. Any earlier task is cancelled first, so only one report task runs.
     */
    private fun reportChannelUser() {
        if (currentChannel == null) return

        reportChannelUserTask?.cancel()
        reportChannelUserTask = ReportChannelUserTimerTask(this).also {
            timer.schedule(it, 20000L / 2, 20000L)
        }
    }

    /**
     * The period comes from the online config in seconds and defaults to 5. With 5 the task first
     * runs after 2500 ms and then every 5000 ms. The channel id is captured when the task is
     * scheduled.
     */
    private fun requestSeatedUsers() {
        val channelId = currentChannel?.channelId ?: return

        val period = Models.mainModel.onlineConfig?.channelRefreshPeriod ?: 5

        val pollingPeriod = period * 1000L

        requestSeatedUsersTask?.cancel()
        requestSeatedUsersTask = RequestSeatedUsersTimerTask(channelId, this).also {
            timer.schedule(it, pollingPeriod / 2, pollingPeriod)
        }
    }

    /**
     * Only this setter posts to currentChannelLiveData. The direct assignments to currentChannel
     * in connectModels and handleChangeChannelInfo update the field without notifying LiveData
     * observers.
     */
    private fun setCurrentChannel(value: ChannelInfo?) {
        currentChannel = value
        _currentChannelLiveData.postValue(value)
    }

    /**
     * Keeps roomVipInfo and roomVipInfoLiveData in step. The LiveData gets the value through
     * postValue.
     */
    private fun setRoomVipInfo(value: UserModel.RoomVipInfo?) {
        roomVipInfo = value
        roomVipInfoLiveData.postValue(value)
    }

    internal val messageSender = MessageSender()
    var eventListener: ChannelEventListener? = null

    // 自己的信息
    var selfInfo: UserInChannel? = null
        private set

    // 房主
    var channelOwner: UserInChannel? = null
        private set

    // 麦位列表
    var channelSeats: Array<Seat>? = null
        private set

    // 连接消息与媒体回调
    fun connectModels() {
        // These handlers read the current state each time they are invoked, so they can be
        // installed once, before any join, and keep working across channels.
        Models.messageClient.memberJoinHandler = { userId ->
            eventListener?.onUserJoinMessageChannel(userId)
        }
        Models.messageClient.memberLeftHandler = { userId ->
            eventListener?.onUserLeftMessageChannel(userId)
        }
        Models.messageClient.memberCountHandler = { onlineCount ->
            currentChannel?.run {
                // The shown count is the robot count plus the message-channel member count. With
                // robotCount 20 and 5 members it becomes 25. A reported count of 0 is ignored and
                // the old total is kept, and no change is made when the total is already equal.
                if (this.onlineCount != robotCount + onlineCount && onlineCount != 0) {
                    currentChannel = copy(onlineCount = robotCount + onlineCount)
                    onChannelInfoChanged()
                }
            }
        }
        Models.messageClient.channelMessageHandler = { userId, message ->
            messageReceiver.onReceiveMessage(userId, message)
        }
        Models.channelMedia.volumeIndicationHandler = { speakersVolume ->
            eventListener?.onVolumeIndication(speakersVolume)
        }
        Models.channelMedia.networkQualityHandler = { accountId, txQuality, rxQuality ->
            if (accountId == 0L || accountId == Models.userModel.loggedUser?.accountId) {
                Models.post(ChannelModelConnectModels61(this, txQuality, rxQuality))
            }
        }
    }

    // 广播
    internal fun broadcastChannelMessage(content: String, onResult: (Int?, String) -> Unit) {
        Models.messageClient.broadcastChannelMessage(content, onResult)
    }

    // 设置管理员
    fun appointAsAdmin(targetUser: UserInChannel, appointing: Boolean, onResult: (Boolean, String) -> Unit) {
        // On success the target's local role becomes Admin, or Visitor when appointing is false,
        // before ChannelModelAppointAsAdmin1 runs. A failure without a message reports an empty
        // string.
        Models.service.appointAsAdmin(currentChannel!!.channelId, targetUser.userId, appointing, {
            handleChangeUserInfo(targetUser.userId) { user -> user.copy(role = if (appointing) Role.Admin else Role.Visitor) }
            ChannelModelAppointAsAdmin1(appointing, this, targetUser, onResult)()
        }, { message -> onResult(false, message ?: "") })
    }

    // 设置超级管理员
    fun appointAsSuperAdmin(targetUser: UserInChannel, undo: Boolean, onResult: (Boolean, String) -> Unit) {
        Models.service.appointAsSuperAdmin(currentChannel!!.channelId, targetUser.userId, undo, {
            // undo true demotes the local copy to Visitor, and undo false promotes it to
            // SuperAdmin.
            handleChangeUserInfo(targetUser.userId) { user -> user.copy(role = if (undo) Role.Visitor else Role.SuperAdmin) }
            ChannelModelAppointAsSuperAdmin1(undo, this, targetUser, onResult)()
        }, { message -> onResult(false, message ?: "") })
    }

    // 设置贵宾
    fun appointAsVIP(targetUser: UserInChannel, appointing: Boolean, onResult: (Boolean, String) -> Unit) {
        Models.service.appointAsVIP(currentChannel!!.channelId, targetUser.userId, appointing, {
            // appointing true sets the local role to VIP, and false sets it back to Visitor.
            handleChangeUserInfo(targetUser.userId) { user -> user.copy(role = if (appointing) Role.VIP else Role.Visitor) }
            ChannelModelAppointAsVip1(appointing, this, targetUser, onResult)()
        }, { message -> onResult(false, message ?: "") })
    }

    // 屏蔽房间
    fun blockRoom() {
        messageSender.onBlockRoom(incomplete(selfInfo!!))
    }

    // 将屏蔽用户转换为频道用户
    fun convert(user: ShieldUser): UserInChannel {
        // Builds a channel user from a shield list entry. A missing userId becomes "" and a
        // missing accountId becomes 0. All other fields get fixed values: may send audio and
        // messages, Visitor, Female, no seat, 0 love count, not in channel, no medals.
        return UserInChannel(user.userId ?: "", user.accountId ?: 0L, true, true, Role.Visitor, false, user.avatarUrl ?: "", null, null, UserModel.Gender.Female,
                user.nickname ?: "", null, 0, false, false, emptyList(), 0, 0, null, null)
    }

    // 创建房间
    fun createChannel(channelType: Type, channelName: String, typeId: Int?, gameServerId: Int?, gameRankId: Int?, gameModeId: Int?, isMatch: Boolean = false, callback: (ResultCode, String) -> Unit) {
        // If the user is still in a channel, that channel is quit first, which clears the local
        // state, and the action that applies the new channel is handed to Models.post. Otherwise
        // the action runs at once. A failure with a null code is reported as ERROR.
        Models.service.createChannel(channelType, channelName, typeId, gameServerId, gameRankId, gameModeId, isMatch, { response ->
            val action = ChannelModelCreateChannel1Action1(this, response.data, callback)
            if (currentChannel == null) {
                action()
            } else {
                quitChannel()
                Models.post(ChannelModelCreateChannel11(action))
            }
        }, { code, message -> callback(ResultCode.parse(code ?: ResultCode.ERROR.code), message ?: "") })
    }

    // 抽取一个数字
    fun drawOneNumber(onResult: (Int) -> Unit) {
        // nextInt(0..8) includes both ends, so the result is 0 to 8. The caller gets it before the
        // broadcast is sent.
        val resultInRange = Random.Default.nextInt(0..8)
        onResult(resultInRange)
        messageSender.onEmojiInSeat(incomplete(selfInfo!!), "GIF_1Number", null, null, listOf(resultInRange))
    }

    // 抽取三个数字
    fun drawThreeNumbers(onResult: (List<DrawNumber>) -> Unit) {
        // Each of the three values lies in 0..29. DrawNumber splits a value into a tens digit
        // (color, 0 to 2) and a units digit (number, 0 to 9); for example, 27 becomes color 2 and
        // number 7.
        val resultsInRange = listOf(Random.Default.nextInt(0..29), Random.Default.nextInt(0..29), Random.Default.nextInt(0..29))
        onResult(resultsInRange.map { DrawNumber(it) })
        messageSender.onEmojiInSeat(incomplete(selfInfo!!), "GIF_3Numbers", null, null, resultsInRange)
    }

    // 根据userId找到用户
    fun findInChannel(userId: String): UserInChannel? {
        // Seats are searched first, so a seated user's record wins over selfInfo or channelOwner.
        // A user who is none of the three gives null.
        val seatedUser = findInSeats(userId)
        return when {
            seatedUser != null -> seatedUser
            userId == selfInfo?.userId -> selfInfo
            userId == channelOwner?.userId -> channelOwner
            else -> null
        }
    }

    // 根据userId在麦位中查找用户
    fun findInSeats(userId: String): UserInChannel? {
        // Returns the user in the first seat with a matching id, or null when no seat matches or
        // seats are not loaded.
        return channelSeats?.find { it.seatedUser?.userId == userId }?.seatedUser
    }

    // 禁止用户进入房间
    fun forbidJoinRoom(targetUser: UserInChannel, forbidding: Boolean, onResult: (Boolean, String) -> Unit) {
        // On success the local role flips: a user in InBlackList becomes Visitor, and any other
        // role becomes InBlackList. The broadcast carries the forbidding flag.
        Models.service.forbidJoinRoom(currentChannel!!.channelId, targetUser.userId, forbidding, {
            handleChangeUserInfo(targetUser.userId) { user -> user.copy(role = if (user.role == Role.InBlackList) Role.Visitor else Role.InBlackList) }
            messageSender.onForbidJoinRoom(incomplete(selfInfo!!), incomplete(targetUser), forbidding)
            onResult(true, "")
        }, ChannelModelForbidJoinRoom2(onResult))
    }

    // 封禁公屏
    fun forbidPublicChat(forbidding: Boolean, onResult: (Boolean, String) -> Unit) {
        // The server returns the updated channel bean. It is applied locally, which may fire the
        // channel and seat events, before the broadcast is sent.
        Models.service.forbidPublicChat(currentChannel!!.channelId, forbidding, { response ->
            handleChannelBean(response)
            messageSender.onForbidPublicChat(incomplete(selfInfo!!), forbidding, response)
            onResult(true, "")
        }, ChannelModelForbidPublicChat2(onResult))
    }

    // 禁言
    fun forbidSendAudio(targetUser: UserInChannel, forbidding: Boolean, onResult: (Boolean, String) -> Unit) {
        // The same message is sent to others and also fed to the local messageReceiver, so the
        // sender's own view updates without waiting for its message to come back.
        Models.service.forbidSendAudio(currentChannel!!.channelId, targetUser.userId, forbidding, {
            messageSender.onForbidSendAudio(incomplete(selfInfo!!), incomplete(targetUser), forbidding, null)
            messageReceiver.onForbidSendAudio(incomplete(selfInfo!!), incomplete(targetUser), forbidding, null)
            onResult(true, "")
        }, ChannelModelForbidSendAudio2(onResult))
    }

    // 清空爱心数
    fun clearLoveCount(onResult: (Boolean, String) -> Unit) {
        // The response is the new seat list. It replaces the local seats before the clear is
        // broadcast.
        Models.service.clearLoveCount(currentChannel!!.channelId, { response ->
            handleSeatedUsers(response)
            messageSender.onClearLoveCount(incomplete(selfInfo!!), response)
            onResult(true, "")
        }, ChannelModelClearLoveCount2(onResult))
    }

    /**
     * Splits a value from 0 to 29 into its tens and units digits. Values from 30 upward would give
     * a color above 2.
     */
    class DrawNumber(val value: Int) {
        val color get() = value / 10
        val number get() = value % 10
    }

    var avatarMap: MutableMap<String, String> = mutableMapOf()
        private set
    var roomModeList: List<RoomMode>? = null
    private set
    var currentChannel: ChannelInfo? = null
        internal set
    var joinRoomEffects: ActionJoinRoom? = null
    private set
    var roomVipInfo: UserModel.RoomVipInfo? = null
        private set
    val roomVipInfoLiveData = MutableLiveData<UserModel.RoomVipInfo>()

    val rankLabelLiveData = MutableLiveData<List<RankLabelItem>>()

    /**
     * Replaced only when handleChannelRichRankOfDay builds a different array, which then fires
     * onRichUserRanksChanged.
     */
    var richUserRanks: Array<MainModel.UserInRankings> = arrayOf()
        private set
    var features: ChannelFeatures? = null
        private set
    var wasOpenChannel: Boolean? = null
        private set
    var channelToken: String? = null
        private set
    var prop: PropInfoBean? = null
        private set

    /**
     * The card whose user id equals the logged user's id. It is null when no cards are known or
     * none matches.
     */
    val gameCardOfMine: UserModel.GameCardInfo?
        get() = knownUserGameCards?.find { it.user.userId == loggedUser.userId }?.gameCard
    /**
     * Every known card except the logged user's. It is an empty list when the join response had no
     * card list.
     */
    val gameCardsOfOthers: List<UserGameCardInfo>
        get() = knownUserGameCards?.filter { it.user.userId != loggedUser.userId } ?: listOf()

    fun forbidSendMessage(targetUser: UserInChannel, forbidding: Boolean, onResult: (success: Boolean, errorMessage: String) -> Unit) {
        Models.service.forbidSendMessage(currentChannel!!.channelId, targetUser.userId, forbidding, {
            messageSender.onForbidSendMessage(selfInfo!!.incomplete(), targetUser.incomplete(), forbidding, null)
            messageReceiver.onForbidSendMessage(selfInfo!!.incomplete(), targetUser.incomplete(), forbidding, null)
            onResult(true, "")
        }, { errorMessage ->
            onResult(false, errorMessage)
        })
    }

    /**
     * Link type 1 maps to ChannelId, 2 maps to WebUrl, and any other value maps to Unknown.
     * Content, link value and title are copied unchanged.
     */
    val ActivityPush.localized: ActivityBoxBroadcast
        get() = ActivityBoxBroadcast(when (linkType) {
            1 -> LinkType.ChannelId
            2 -> LinkType.WebUrl
            else -> LinkType.Unknown
        }, content, linkValue, title)

    fun getMillionRocketList(channelId: String, onSuccess: (rankings: List<MillionRocketResponseInfoBean>) -> Unit) {
        Models.service.getMillionRocketList(channelId, ChannelModelGetMillionRocketList1(onSuccess), ChannelModelGetMillionRocketList2)
    }

    /**
     * A non-null seatIndex on selfInfo is the only test for being seated. handleSeatedUsers sets
     * it to null when the user leaves.
     */
    val selfInSeat: Boolean get() = selfInfo?.seatIndex != null

    // 一键开关座位/麦位
    fun handleChangeAllSeats(enable: Boolean) {
        // Only empty seats are switched, and occupied seats keep their state. The first pass
        // checks whether any empty seat differs from the requested state. If none differs, for
        // example when enabling with all empty seats already enabled, no event is fired.
        var needApply = false
        channelSeats?.forEach {
            if (it.seatEnable != enable && it.seatedUser == null) {
                needApply = true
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

    /**
     * Ignored when there is no channel or the new info is equal. A change of channel type or
     * gameId closes the PK view. Only a type change notifies the cinema model. When the logged
     * user owns the channel, the user model gets the new channel too.
     */
    fun handleChangeChannelInfo(newChannel: ChannelInfo) {
        val oldChannel = currentChannel ?: return
        if (oldChannel == newChannel) return
        if (oldChannel.channelType != newChannel.channelType || oldChannel.gameId != newChannel.gameId) {
            eventListener?.onClosePkView()
        }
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
        // Indexes outside the seat array are ignored. channelSeats must be loaded, or the !!
        // throws.
        if (index < 0 || index >= channelSeats!!.size) return

        if (channelSeats!![index].seatEnable != enable) {
            channelSeats!![index].seatEnable = enable
            onSeatsChanged()
        }
    }

    /**
     * Finds the user through findInChannel, applies the transform, and stores the result. An id
     * found nowhere changes nothing.
     */
    fun handleChangeUserInfo(userId: String, action: (UserInChannel) -> UserInChannel) {
        findInChannel(userId)?.let { user ->
            handleChangeUserInfo(action(user))
        }
    }

    /**
     * Applies the channel fields first, which may fire onChannelInfoChanged, and then the seat
     * statuses. The seats are copied because Seat has var fields: changing the live array in place
     * would make the comparison below always equal and would skip the event.
     */
    internal fun handleChannelBean(channelBean: ChannelBean) {
        handleChangeChannelInfo(channelBean.getLocalized())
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

        if (newSeats.contentEquals(channelSeats)) return

        channelSeats = newSeats

        onSeatsChanged()
    }

    /**
     * Only userId, avatarUrl and giftValue come from the server. Nickname, gender and the other
     * fields get fixed empty values.
     */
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
        if (newRanks.contentEquals(richUserRanks)) return
        richUserRanks = newRanks
        onChannelRichRankChanged()
    }

    /**
     * Each seated user whose love count is above 0 is replaced by a copy with 0, changing the seat
     * in place. selfInfo and channelOwner are not touched here.
     */
    internal fun handleClearLoveCount() {
        val seats = channelSeats ?: return

        var hasChange = false
        seats.forEach { seat ->
            if ((seat.seatedUser?.loveCount ?: 0) > 0) {
                hasChange = true
                seat.seatedUser = seat.seatedUser!!.copy(loveCount = 0)
            }
        }
        if (hasChange) {
            onSeatsChanged()
        }
    }

    /**
     * Does nothing for a null map. The room modes are always replaced, and a map without models
     * clears them. The switches update features only when features already exist: a missing
     * activitySwich counts as off and a missing giftSwich counts as on.
     */
    internal fun handleFeatures(dataMap: DataMapBean?) {
        if (dataMap == null) return

        roomModeList = dataMap.models?.map {
            it.getLocalized()
        }

        features = features?.copy(
            activityBannerEnable = (dataMap.activitySwich ?: 0) == 1,
            sendGiftEnable = (dataMap.giftSwich ?: 1) == 1,
        )
    }

    /**
     * The sender and every target are matched against self, owner and each seat, and nickname,
     * avatar and love count are copied from the broadcast. For any matching user those three must
     * be non-null, or the !! throws. onSeatsChanged fires every time, and onSelfChanged fires only
     * when self matched.
     */
    fun handleGiftBroadcast(broadcast: SendGiftBroadcast) {
        var selfChanged = false
        fun updateUser(user: UserIncompleteInfo) {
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
        if (selfChanged) {
            eventListener?.onSelfChanged()
        }
        onSeatsChanged()
    }

    /**
     * Rebuilds all seats from the server list, keeping the current enable flags. It needs both a
     * channel and loaded seats. The owner's record is refreshed when the owner appears in the
     * list.
     */
    internal fun handleSeatedUsers(serverSeatedUserList: List<ChannelUserBean>) {
        val channelSeats = channelSeats ?: return
        if (currentChannel == null) return
        val seats = Array(seatCount) { Seat(it, true, null) }
        val seatedUsers = serverSeatedUserList.map { it.getLocalized() }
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
        // Self is reconciled only if self appears seated now or was seated before. Found in the
        // list, selfInfo takes the server record. Seated before but missing now, for example at
        // seat 3 and absent from the list, selfInfo keeps its data with seatIndex null and
        // onSelfChanged fires.
        if (self != null || selfInfo?.seatIndex != null) {
            if (self != selfInfo) {
                selfInfo = self ?: selfInfo?.copy(seatIndex = null)
                eventListener?.onSelfChanged()
            }
        }
        // Same reconciliation for the owner, without an event. An owner who left their seat keeps
        // their data with seatIndex null.
        if (channelOwner != null || this.channelOwner?.seatIndex != null) {
            if (channelOwner != this.channelOwner) {
                this.channelOwner = channelOwner ?: this.channelOwner?.copy(seatIndex = null)
            }
        }
        // Seats are replaced and the event fires only when the rebuilt array differs by value.
        if (!seats.contentEquals(channelSeats)) {
            this.channelSeats = seats
            onSeatsChanged()
        }
    }

    //region Service

    fun inviteToSeat(targetUser: UserInChannel) {
        messageSender.onSeatUser(selfInfo!!.incomplete(), targetUser.incomplete())
    }

    /**
     * A null channelId is sent as "". If a channel is active, it is quit first and the action goes
     * to Models.post together with 500. Otherwise the action runs immediately. A failure with a
     * null code is reported as ERROR.
     */
    fun joinChannel(
        channelId: String?, password: String?,
        onResult: (ResultCode, String) -> Unit,
    ) {
        Models.service.joinChannel(channelId ?: "", password, { joinChannelResponse ->
            val onResultAction = ChannelModelJoinChannel1Action1(this, joinChannelResponse, onResult)
            if (currentChannel != null) {
                quitChannel()
                Models.post(500, ChannelModelJoinChannel11(onResultAction))
            } else onResultAction()
        }, { code, message -> onResult(ResultCode.parse(code ?: ResultCode.ERROR.code), message) })
    }

    fun joinSeat(seatIndex: Int, onResult: (Boolean, String?) -> Unit) {
        // Read before the request, so the broadcast can tell a seat change (already seated) from a
        // first join. handleSeatedUsers updates selfInfo before the broadcast reads it.
        val lastSeatIndex = selfInfo?.seatIndex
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
        // When the user is not seated, the method returns without calling onResult.
        val seatIndex = selfInfo?.seatIndex ?: return
        Models.service.leaveChannelSeat(currentChannel!!.channelId, seatIndex, { seatedUsers ->
            handleSeatedUsers(seatedUsers)
            messageSender.onLeaveSeat(selfInfo!!.incomplete(), seatIndex, seatedUsers)
            onResult(true, "")
        }, { error -> onResult(false, error) })
    }

    fun loadBillRecords(
        year: Int, month: Int, onSuccess: (Int?, Int?, List<BillRecord>) -> Unit,
        onFailure: (String) -> Unit,
    ) {
        // These loaders pass the current channel id, so each one throws when no channel is active,
        // and they leave the local state unchanged.
        Models.service.loadChannelBillRecords(
            currentChannel!!.channelId, year, month,
            ChannelModelLoadBillRecords1(onSuccess), onFailure
        )
    }

    fun loadBlacklist(
        pageIndex: Int, pageSize: Int, onSuccess: (MainModel.Page<UserInChannel>) -> Unit,
        onFailure: (String) -> Unit,
    ) {
        Models.service.loadChannelUsers(
            currentChannel!!.channelId, pointId = null, role = Role.InBlackList, pageIndex = pageIndex, pageSize = pageSize,
            onSuccess = ChannelModelLoadBlacklist1(onSuccess), onFailure = onFailure
        )
    }

    fun loadChannelDetail(onSuccess: (ChannelDetail) -> Unit, onFailure: (String) -> Unit) {
        Models.service.loadChannelDetail(
            currentChannel!!.channelId, ChannelModelLoadChannelDetail1(onSuccess), onFailure
        )
    }

    fun loadChannelInfoRecord(
        menuId: String, onSuccess: (ChannelInfoOfRecord) -> Unit, onFailure: (String) -> Unit
    ) {
        Models.service.loadChannelInfoRecord(currentChannel!!.channelId, menuId, onSuccess, onFailure)
    }

    fun loadChannelNameBank(onSuccess: (List<ChannelNameBankItem>) -> Unit, onFailure: (String) -> Unit) {
        Models.service.loadChannelNameBank(onSuccess, onFailure)
    }

    fun loadGiftRecords(
        topId: Long?, bottomId: Long?, onSuccess: (List<GiftRecord>) -> Unit, onFailure: (String) -> Unit
    ) {
        Models.service.loadChannelGiftRecords(
            currentChannel!!.channelId, topId, bottomId, ChannelModelLoadGiftRecords1(onSuccess), onFailure
        )
    }

    fun loadManagers(
        onSuccess: (List<UserInChannel>, List<UserInChannel>) -> Unit, onFailure: (String) -> Unit
    ) {
        Models.service.loadChannelManagers(
            currentChannel!!.channelId, ChannelModelLoadManagers1(onSuccess), onFailure
        )
    }

    fun loadPrivilegeCards(
        pageIndex: Int, pageSize: Int, onSuccess: (MainModel.Page<PrivilegeCard>) -> Unit, onFailure: (String) -> Unit
    ) {
        // Uses the channel owner's id rather than the channel id. Outside a channel nothing is
        // requested and neither callback runs.
        currentChannel?.apply {
            Models.service.loadPrivilegeCards(
                ownerId, pageIndex, pageSize, ChannelModelLoadPrivilegeCards1(onSuccess), onFailure
            )
        }
    }

    fun loadRankings(
        type: RankingsType, onSuccess: (List<MainModel.UserInRankings>, MainModel.UserInRankings) -> Unit, onFailure: (String) -> Unit
    ) {
        Models.service.loadChannelRankings(
            currentChannel!!.channelId, type, ChannelModelLoadRankings1(onSuccess), onFailure
        )
    }

    fun loadReceivedGifts(
        current: Int, size: Int, onSuccess: (MainModel.Page<UserModel.GiftInfo>) -> Unit, onFailure: (String) -> Unit
    ) {
        Models.service.loadChannelReceivedGifts(
            currentChannel!!.channelId, current, size, ChannelModelLoadReceivedGifts1(onSuccess), onFailure
        )
    }

    fun loadRecentMessages(onSuccess: (List<RecentMessages>) -> Unit, onFailure: (String) -> Unit) {
        Models.service.loadRecentMessages(
            currentChannel!!.channelId, ChannelModelLoadRecentMessages1(onSuccess), onFailure
        )
    }

    fun loadShieldUsers(
        searchKey: String?, pageIndex: Int, pageSize: Int, onSuccess: (MainModel.Page<ShieldUser>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        Models.service.loadShieldUsers(
            currentChannel!!.channelId, searchKey, pageIndex, pageSize, ChannelModelLoadShieldUsers1(onSuccess), onFailure
        )
    }

    fun loadSimpleUser(targetUserId: String, onResult: (Boolean, UserModel.User?) -> Unit) {
        Models.service.loadSimpleUser(
            targetUserId,
            ChannelModelLoadSimpleUser1(onResult, this, targetUserId),
            ChannelModelLoadSimpleUser2(onResult)
        )
    }

    fun loadTargetInfo(targetUserId: String, onSuccess: (UserModel.TargetUser) -> Unit, onFailure: (String) -> Unit) {
        Models.service.loadChannelTargetInfo(
            currentChannel!!.channelId, targetUserId, ChannelModelLoadTargetInfo1(onSuccess), onFailure
        )
    }

    fun loadUsers(
        pointId: Long?, pageIndex: Int, pageSize: Int, onSuccess: (MainModel.Page<UserInChannel>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        Models.service.loadChannelUsers(
            currentChannel!!.channelId, pointId, null, pageIndex, pageSize, ChannelModelLoadUsers1(onSuccess), onFailure
        )
    }

    /**
     * 在onSuccess里面需要判断下参数的类型
     */
    fun loadVipInfo(channelId: String, onSuccess: ((Any) -> Unit)? = null, onFailure: ((String?) -> Unit)? = null) {
        // On success the VIP info is stored and posted through setRoomVipInfo before onSuccess
        // gets the same value.
        Models.userModel.loadVipInfo(
            channelId,
            {
                setRoomVipInfo(it)
                BLog.d("refreshChannelVip", "$it")
                onSuccess?.invoke(it)
            },
            { onFailure?.invoke(it) }
        )
    }

    fun loadVisitors(pageIndex: Int, pageSize: Int, onSuccess: (MainModel.Page<UserInChannel>) -> Unit, onFailure: (String) -> Unit) {
        Models.service.loadChannelUsers(
            currentChannel!!.channelId, pointId = null, role = Role.Visitor, pageIndex = pageIndex, pageSize = pageSize,
            onSuccess = ChannelModelLoadVisitors1(onSuccess), onFailure = onFailure
        )
    }
    //endregion

    data class ChannelInfo(
        val iconUrl: String, val coverUrl: String?, val activeCoverUrl: String?,
        val channelId: String, val name: String, val channelPwd: String, val type: Type,
        val isLocked: Boolean, val onlineCount: Int, val falseOnlineCount: Int, val ownerId: String,
        val welcomingSpeech: String, val showRankings: Boolean, val gameCode: String, val labels: List<String>,
        val labelName: String, val tag: String, val miniGameUrl: String?, val ownerNickname: String,
        val ownerAccountId: Long, val publicChatForbidden: Boolean, val layoutType: Int,
        val gameId: Int? = null,
        val gameServerId: Int? = null,
        val gameRankId: Int? = null,

        /**
         * 游戏模式id。
         */
        val gameModeId: Int? = null,
        val miniGameId: Int? = null,
    ) {
        /**
         * The property aliases in this body return constructor values. The var fields declared in
         * the body are not constructor parameters, so equals, hashCode and copy ignore them, and
         * copy() resets them to their defaults.
         */
        val channelName get() = name
        val channelType get() = type
        var isNeedPwd = false
        var isVipCategoryOnly = false
        val welcomeMessage get() = welcomingSpeech
        val gameName get() = gameCode
        var isLover = false
        val robotCount get() = falseOnlineCount
        var mineUserStatus = 0
        var isOpen = true

        fun refreshWith(newInfo: UserInChannel) {
        }
    }

    private var isNeverSyncChannel = true

    /**
     * The returned channel bean is applied before the broadcast, so the local seat statuses change
     * before others are told.
     */
    fun lockAllSeats(lockUp: Boolean, onResult: (Boolean, String) -> Unit) = Models.service.lockAllSeats(checkNotNull(currentChannel).channelId, lockUp, {
        handleChannelBean(it)
        messageSender.onLockAllSeats(checkNotNull(selfInfo).incomplete(), lockUp, it)
        onResult(true, "")
    }, { onResult(false, it) })

    /**
     * With a target user id, the seat is locked and that user is then removed from it. The result
     * of the removal is what onResult receives.
     */
    fun lockSeat(targetUserId: String?, seatIndex: Int, lockUp: Boolean, onResult: (Boolean, String) -> Unit) = Models.service.lockChannelSeat(targetUserId, checkNotNull(currentChannel).channelId, seatIndex, lockUp, {
        handleChannelBean(it)
        messageSender.onLockSeat(checkNotNull(selfInfo).incomplete(), seatIndex, lockUp, it)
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
                // The feature switches are applied before the channel bean, and the broadcast
                // carries the updated bean.
                handleFeatures(it.dataMap)
                handleChannelBean(it)
                messageSender.onChangeRoomInfo(checkNotNull(selfInfo).incomplete(), null, it)
                onResult(true, "")
            }, { onResult(false, it) }
    )

    fun moveOutFromRoom(targetUser: UserInChannel, onResult: (Boolean, String) -> Unit) = Models.service.moveOutFromRoom(
            checkNotNull(currentChannel).channelId, targetUser.userId,
            {
                handleChangeUserInfo(targetUser.userId, ChannelModelMoveOutFromRoom11)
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

    /**
     * Does nothing outside a channel. The server is told to quit, but its result is ignored: local
     * state is cleared at once, without waiting, and the quit handler runs after that.
     */
    fun quitChannel() {
        currentChannel ?: return

        Models.service.quitChannel(checkNotNull(currentChannel).channelId) { _, _ -> }
        clearChannel()
        noticeChannelQuit()
    }

    /**
     * Same as quitChannel, but the caller receives the server's result. Outside a channel onResult
     * is never called.
     */
    fun quitChannelSilence(onResult: (Boolean, String) -> Unit) {
        currentChannel ?: return

        Models.service.quitChannel(checkNotNull(currentChannel).channelId, onResult)
        clearChannel()
        noticeChannelQuit()
    }

    /**
     * Posts the label list on success and null on failure, so observers must handle null.
     */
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

    /**
     * The target must be found in the channel and seated. Otherwise onResult gets false with an
     * empty message. The inner seatIndex check lets the compiler treat the index as non-null.
     */
    fun removeSeatedUser(targetUserId: String, onResult: (Boolean, String) -> Unit) {
        val findUser = findInChannel(targetUserId)
        if (findUser?.seatIndex == null) {
            onResult(false, "")
            return
        }
        findUser.run {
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

    /**
     * Here the broadcast goes out before the local seats are updated from the response.
     */
    fun seatOwner(targetUserId: String, seatIndex: Int, onResult: (Boolean, String) -> Unit) = Models.service.seatOwner(
            checkNotNull(currentChannel).channelId,
            targetUserId, seatIndex, {
        messageSender.onSeatOwner(checkNotNull(selfInfo).incomplete(), it)
        handleSeatedUsers(it)
        onResult(true, "")
    }, { onResult(false, it) })

    /**
     * modifyChannelInfo takes the full set of settings, so all current values are sent again with
     * only the cover changed.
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

    /**
     * The flag is "1" when replacedMessage equals the message text, and "0" otherwise.
     */
    fun sendChatMessage(message: String, replacedMessage: String, atUserId: String?, atUserName: String?, onResult: (Boolean, String) -> Unit) = Models.service.reportChannelMessage(
            checkNotNull(currentChannel).channelId,
            message,
            if (message == replacedMessage) "1" else "0",
            // The handler stores the sender's medals and has the sender report the final result.
            SendChatMessageHandler(atUserId, atUserName, this, replacedMessage, onResult),
            SendChatMessageErrorHandler(onResult)
    )

    fun sendEmojiInSeat(emojiId: String, emojiEffect: String?, dicePoint: Int?, numbers: List<Int>?, random: String?) {
        messageSender.onEmojiInSeat(checkNotNull(selfInfo).incomplete(), emojiId, emojiEffect, dicePoint, numbers, random)
    }

    /**
     * Plays a seat emoji from the emoji panel: the number emojis are drawn by the server, the dice
     * gets a point from 1 to 6 chosen here, any other emoji is sent as it is.
     */
    fun sendSeatEmoji(emoji: MainModel.OnlineConfig.SeatEmoji) {
        val emojiId = emoji.id ?: return
        // Both number codes go through drawOneNumber or drawThreeNumbers, which pick the values
        // locally with Random and broadcast them. The empty callbacks discard the local result. A
        // null emoji id sends nothing.
        when (emoji.emojiCode) {
            "GIF_3Numbers" -> drawThreeNumbers { }
            "GIF_1Number" -> drawOneNumber { }
            "GIF_Dice" -> sendEmojiInSeat(emojiId, null, kotlin.random.Random.nextInt(1, 7), null, null)
            else -> sendEmojiInSeat(emojiId, null, null, null, null)
        }
    }

    /**
     * Set from the join response's activity list, and null when the response has none.
     */
    var activityBanners: List<Banner>? = null//频道内滚动图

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
        // On success, level, medals, seats, PK state and wallet are applied first (each only when
        // present), then the gift is broadcast, then the caller gets the result. A missing gift
        // object gives id 0 and empty name and icon, and canSendCombos is always false.
        Models.service.sendGift(
            this.currentChannel!!.channelId,
            fromBag, giftId, giftCount,
            targets.map { it.userId },
            bannerContent, bannerType,
            {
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
                        sender = selfInfo!!.incomplete(),
                        targets = targets,
                        giftId = it.gift?.id ?: 0,
                        giftName = it.gift?.name ?: "",
                        giftIconUrl = it.gift?.iconUrl ?: "",
                        giftCount = giftCount,
                        giftLoveCount = it.lovenum,
                        giftEffectsUrl = it.gift?.effects,
                        showGlobal = it.showGlobal == 1,
                        showBanner = it.isGiftBanner == 1,
                        null,
                        serverTime = it.systemTime,
                        bannerContent = it.bannerContent,
                        bannerStyle = it.bannerStyle,
                        fontStyle = it.fontStyle,
                        sourName = it.lotteryName
                    ),
                    it.userInSeats,
                    it.pkGame
                )
                onSuccess(
                    SendGiftResult(
                        giftId = it.gift?.id ?: 0,
                        giftName = it.gift?.name ?: "",
                        giftIconUrl = it.gift?.iconUrl ?: "",
                        giftCount = giftCount,
                        giftLoveCount = it.lovenum,
                        giftEffectsUrl = it.gift?.effects,
                        showBanner = it.isGiftBanner == 1,
                        diamondsCountRemain = it.diamondsAmount,
                        serverTime = it.systemTime,
                        pendantName = pendantInfo?.dressName,
                        pendantIconUrl = pendantInfo?.dressIcon,
                        canSendCombos = false
                    )
                )
            }, onFailure
        )
    }

    /**
     * 禁止用户进入频道
     */
    fun shield(targetUser: UserInChannel, shieldType: String, onResult: (Boolean, String) -> Unit) {
        // On success the target's local record is marked shielded and a forbid-join broadcast with
        // true is sent. shieldType goes only to the server.
        Models.service.shield(
            currentChannel!!.channelId,
            targetUser.userId,
            shieldType,
            {
                handleChangeUserInfo(targetUser.userId) { it.copy(isShielded = true) }
                messageSender.onForbidJoinRoom(selfInfo!!.incomplete(), targetUser.incomplete(), true)
                onResult(true, "")
            },
            { message -> onResult(false, message) }
        )
    }

    /**
     * 解除禁止进入频道
     */
    fun unShield(targetUser: UserInChannel, onResult: (Boolean, String) -> Unit) {
        // Clears the shielded mark locally and broadcasts forbid-join with false.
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
        onSuccess: (PrivilegeCard) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // Like loadPrivilegeCards, this uses the channel owner's id. The card from the response is
        // broadcast, and its localized form goes to onSuccess.
        Models.service.usePrivilegeCards(
            currentChannel!!.ownerId,
            cardId,
            {
                messageSender.onUsePrivilegeCard(selfInfo!!.incomplete(), it.privilegeCard)
                onSuccess(it.privilegeCard.getLocalized())
            },
            onFailure
        )
    }

    /**
     * 更新信息
     */
    fun handleChangeUserInfo(user: UserInChannel) {
        // If the user was seated and the record changed, the old seat is emptied and the user is
        // placed at the new index when it is in range. For example, moving from seat 2 to 5
        // empties 2 and fills 5, and a null index only empties the old seat. A user not seated
        // before is placed when the index is valid. channelSeats must be loaded.
        val oldSeatedUser = findInSeats(user.userId)
        var someoneInSeatChanged = false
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
        // Self and owner are updated even when the seats did not change. Only the self update
        // fires an event.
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

    /**
     * Reports success at once when a channel is already active. Otherwise the server's return
     * response rebuilds the state, and the SDK join runs without announcing the user to others.
     */
    fun tryReturnChannel(onResult: ErrorHandler) {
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
     * Same update as the other handleGiftBroadcast, but the sender and target list may be null and
     * are then skipped, and missing seats count as none.
     */
    fun handleGiftBroadcast(broadcast: SyviNexGiftBroadcast) {
        var selfChanged = false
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
        if (selfChanged) {
            eventListener?.onSelfChanged()
        }
        onSeatsChanged()
    }

    data class Banner(
        val title: String,
        val imageUrl: String,
        val linkType: LinkType,
        val linkValue: String
    ) {
        /**
         * Separate from the outer LinkType: banners use WebUrl and HalfWeb, and the outer enum
         * uses ChannelId and WebUrl.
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

    /**
     * The priority defaults to 2 and is passed to FullBroadcastBaseBean.
     */
    data class ActivityBoxBroadcast(
        val linkType: LinkType,
        val content: String,
        val linkValue: String,
        val title: String?,
        override var showPriority: Int = 2
    ) : FullBroadcastBaseBean(showPriority)

/**
 * Holds no state; the nested types are not inner classes, so they can be used without a
 * ChannelModel instance.
 */
    // 频道链接类型
    enum class LinkType {
        Unknown,
        ChannelId,
        WebUrl
    }

    // 礼物记录数据实体对象
    data class GiftRecord(
        val recordId: Long,
        val senderUserId: String,
        val senderNickname: String,
        val senderAvatarUrl: String,
        val targetUserId: String,
        val targetNickname: String,
        val giftId: Long,
        val giftCount: Int,
        val giftName: String,
        val giftIconUrl: String
    )

    // 挂件装饰实体
    data class PendantEntity(
        val name: String?, // 装饰名称
        val iconUrl: String?, // icon 图 URL
        val effectUrl: String?, // 动画文件的 URL
        val level: String?         // 等级
    )

    // 特权卡片实体
    data class PrivilegeCard(
        val ownerId: String, // 所有者 ID
        val type: PrivilegeType,
        val id: Long,
        val available: Boolean, // 是否可用
        val name: String,
        val imageUrl: String, // 图片 URL
        val description: String, // 描述
        val dailyTotalCount: Int,                  // 每天可用的总数量
        var dailyUsageCount: Int,                  // 今日已使用的数量
        val expireTime: Long
    )

    enum class PrivilegeType {
        Unknown,
        FamilyCard,             // 家族卡
        ChannelCard             // 频道卡
    }

    // 频道排行榜
    enum class RankingsType {
        /**
         * Passed as it is to loadChannelRankings to choose one of the rich or charm lists and its
         * time span.
         */
        RichDaily,
        RichWeekly,
        RichTotal,
        CharmDaily,
        CharmWeekly,
        CharmTotal
    }

// Nested enum and data types for channel messages, roles, room modes, seats and gift results.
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

    data class RoomMode(
        val id: Int,
        val name: String,
        val parentId: String?,
        val iconUrl: String?,
        val type: Type
    )

    /**
     * Fields are var and several handlers change seats inside the live array, so anyone holding
     * channelSeats sees those changes. handleChannelBean and handleSeatedUsers build new arrays
     * instead.
     */
    data class Seat(
        var seatIndex: Int,
        var seatEnable: Boolean,
        var seatedUser: UserInChannel?
    )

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

    /**
     * Built from the join response's activeStatus. handleFeatures later changes only the activity
     * and gift flags.
     */
    data class ChannelFeatures(
        val pkEnable: Boolean,
        val tarotEnable: Boolean,
        val drawNumbersEnable: Boolean,
        val activityBannerEnable: Boolean,
        val sendGiftEnable: Boolean
    )

    data class ConnectionSwitch(val gift: Boolean, val activity: Boolean)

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

    /**
     * A null seatIndex means not seated. Data-class equality over every field is what the change
     * checks in handleSeatedUsers and handleChangeUserInfo compare.
     */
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
        val pointId: Long?,
        val isShielded: Boolean = false
    ) {
        fun toShortString(): String {
            return "${accountId} - ${nickName} - ${pointId}"
        }
    }

    /**
     * Rank follows declaration order, because greaterThan and isAtLeast compare ordinals. For
     * example, Admin isAtLeast VIP is true (3 >= 2), and inserting or reordering values changes
     * every comparison.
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

        infix fun isAtLeast(other: Role): Boolean {
            return this.ordinal >= other.ordinal
        }
    }
}

/**
 * Callback shape for results that carry a ResultCode and a message, used by tryReturnChannel and
 * sendGift.
 */
typealias ErrorHandler = (ResultCode, String) -> Unit
