package com.garlerix.model

import kotlin.random.Random
import kotlin.random.nextInt

class ChannelModel {
    internal val messageSender = MessageSender()
    private val messageReceiver = MessageReceiver()
    var eventListener: ChannelEventListener? = null

    var currentChannel: ChannelInfo? = null
        private set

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
        Models.messageClient.setMemberJoinHandler { userId ->
            eventListener?.onUserJoinMessageChannel(userId)
        }
        Models.messageClient.setMemberLeftHandler { userId ->
            eventListener?.onUserLeftMessageChannel(userId)
        }
        Models.messageClient.setMemberCountHandler { onlineCount ->
            currentChannel?.run {
                // The server count leaves out robots, so robotCount is added back before
                // comparing. A zero count is ignored, and listeners are notified only when the
                // total actually changes.
                if (this.onlineCount != robotCount + onlineCount && onlineCount != 0) {
                    currentChannel = copy(onlineCount = robotCount + onlineCount)
                    onChannelInfoChanged()
                }
            }
        }
        Models.messageClient.setChannelMessageHandler { userId, message ->
            messageReceiver.onReceiveMessage(userId, message)
        }
        Models.channelMedia.setVolumeIndicationHandler { speakersVolume ->
            eventListener?.onVolumeIndication(speakersVolume)
        }
        Models.channelMedia.setNetworkQualityHandler { accountId, txQuality, rxQuality ->
            if (accountId == 0L || accountId == Models.userModel.loggedUser?.accountId) {
                Models.post { networkQuality(txQuality, rxQuality) }
            }
        }
    }

    // 广播
    internal fun broadcastChannelMessage(content: String, onResult: (Boolean, String) -> Unit) {
        Models.messageClient.broadcastChannelMessage(content, onResult)
    }

    // 设置管理员
    fun appointAsAdmin(targetUser: UserInChannel, appointing: Boolean, onResult: (Boolean, String) -> Unit) {
        // This requires a current channel and throws if currentChannel is null.
        Models.service.appointAsAdmin(currentChannel!!.channelId, targetUser.userId, appointing, {
            handleChangeUserInfo(targetUser.userId) { user -> user.copy(role = if (appointing) Role.Admin else Role.Visitor) }
            onResult(true, "")
        }, { _, message -> onResult(false, message) })
    }

    // 设置超级管理员
    fun appointAsSuperAdmin(targetUser: UserInChannel, undo: Boolean, onResult: (Boolean, String) -> Unit) {
        Models.service.appointAsSuperAdmin(currentChannel!!.channelId, targetUser.userId, undo, {
            // Undo always resets the role to Visitor, not to whatever role the user held before.
            handleChangeUserInfo(targetUser.userId) { user -> user.copy(role = if (undo) Role.Visitor else Role.SuperAdmin) }
            onResult(true, "")
        }, { _, message -> onResult(false, message) })
    }

    // 设置贵宾
    fun appointAsVIP(targetUser: UserInChannel, appointing: Boolean, onResult: (Boolean, String) -> Unit) {
        Models.service.appointAsVIP(currentChannel!!.channelId, targetUser.userId, appointing, {
            handleChangeUserInfo(targetUser.userId) { user -> user.copy(role = if (appointing) Role.VIP else Role.Visitor) }
            onResult(true, "")
        }, { _, message -> onResult(false, message) })
    }

    // 屏蔽房间
    fun blockRoom() {
        messageSender.onBlockRoom(incomplete(selfInfo!!))
    }

    // 将屏蔽用户转换为频道用户
    fun convert(user: ShieldUser): UserInChannel {
        // Missing fields become an empty string or 0L, so the result never carries null ids or
        // names.
        return UserInChannel(user.userId ?: "", user.accountId ?: 0L, true, true, Role.Visitor, false, user.avatarUrl ?: "", null, null, UserModel.Gender.Female,
                user.nickname ?: "", null, 0, false, false, emptyList(), 0, 0, null, null)
    }

    // 创建房间
    fun createChannel(channelType: Type, channelName: String, typeId: Int?, gameServerId: Int?, gameRankId: Int?, gameModeId: Int?, isMatch: Boolean, onResult: (Boolean, String) -> Unit) {
        Models.service.createChannel(channelType, channelName, typeId, gameServerId, gameRankId, gameModeId, isMatch, { response ->
            val action = {
                handleJoinChannelResponse(response)
                onResult(true, "")
            }
            // When already in a channel, the old one is quit first. The join handling is posted so
            // it runs after quitChannel has returned.
            if (currentChannel == null) {
                action()
            } else {
                quitChannel()
                Models.post { action() }
            }
        }, onResult)
    }

    // 抽取一个数字
    fun drawOneNumber(onResult: (Int) -> Unit) {
        // The inclusive range gives nine possible results, 0 through 8. The caller gets the result
        // before it is broadcast.
        val resultInRange = Random.Default.nextInt(0..8)
        onResult(resultInRange)
        messageSender.onEmojiInSeat(incomplete(selfInfo!!), "GIF_1Number", null, null, listOf(resultInRange))
    }

    // 抽取三个数字
    fun drawThreeNumbers(onResult: (List<DrawNumber>) -> Unit) {
        // Each range is inclusive, so every draw falls in 0..29. That keeps color within 0..2 and
        // number within 0..9.
        val resultsInRange = listOf(Random.Default.nextInt(0..29), Random.Default.nextInt(0..29), Random.Default.nextInt(0..29))
        onResult(resultsInRange.map { DrawNumber(it) })
        messageSender.onEmojiInSeat(incomplete(selfInfo!!), "GIF_3Numbers", null, null, resultsInRange)
    }

    // 根据userId找到用户
    fun findInChannel(userId: String): UserInChannel? {
        val seatedUser = findInSeats(userId)
        return when {
            // Seats are checked first, so a seated entry wins over selfInfo or channelOwner for
            // the same id.
            seatedUser != null -> seatedUser
            userId == selfInfo?.userId -> selfInfo
            userId == channelOwner?.userId -> channelOwner
            else -> null
        }
    }

    // 根据userId在麦位中查找用户
    fun findInSeats(userId: String): UserInChannel? {
        return channelSeats?.find { it.seatedUser?.userId == userId }?.seatedUser
    }

    // 禁止用户进入房间
    fun forbidJoinRoom(targetUser: UserInChannel, forbidding: Boolean, onResult: (Boolean, String) -> Unit) {
        Models.service.forbidJoinRoom(currentChannel!!.channelId, targetUser.userId, forbidding, {
            // The new role toggles on the user's current role, not on forbidding. A blacklisted
            // user always becomes Visitor, and anyone else becomes InBlackList.
            handleChangeUserInfo(targetUser.userId) { user -> user.copy(role = if (user.role == Role.InBlackList) Role.Visitor else Role.InBlackList) }
            messageSender.onForbidJoinRoom(incomplete(selfInfo!!), incomplete(targetUser), forbidding)
            onResult(true, "")
        }, { _, message -> onResult(false, message) })
    }

    // 封禁公屏
    fun forbidPublicChat(forbidding: Boolean, onResult: (Boolean, String) -> Unit) {
        Models.service.forbidPublicChat(currentChannel!!.channelId, forbidding, { response ->
            handleChannelBean(response)
            messageSender.onForbidPublicChat(incomplete(selfInfo!!), forbidding, response)
            onResult(true, "")
        }, { _, message -> onResult(false, message) })
    }

    // 禁言
    fun forbidSendAudio(targetUser: UserInChannel, forbidding: Boolean, onResult: (Boolean, String) -> Unit) {
        Models.service.forbidSendAudio(currentChannel!!.channelId, targetUser.userId, forbidding, {
            messageSender.onForbidSendAudio(incomplete(selfInfo!!), incomplete(targetUser), forbidding, null)
            // The event is broadcast and also fed to the local receiver, so this client applies it
            // the same way other members do.
            messageReceiver.onForbidSendAudio(incomplete(selfInfo!!), incomplete(targetUser), forbidding, null)
            onResult(true, "")
        }, { _, message -> onResult(false, message) })
    }

    // 清空爱心数
    fun clearLoveCount(onResult: (Boolean, String) -> Unit) {
        Models.service.clearLoveCount(currentChannel!!.channelId, { response ->
            handleSeatedUsers(response)
            messageSender.onClearLoveCount(incomplete(selfInfo!!), response)
            onResult(true, "")
        }, { _, message -> onResult(false, message) })
    }

    enum class Type {
        Game, Chat, MiniGame, WatchTv, Unknown
    }

    /**
     * Declaration order is the rank used by isAtLeast and greaterThan. Reordering or inserting
     * entries changes every permission comparison.
     */
    enum class Role {
        InBlackList, Visitor, VIP, Admin, SuperAdmin, Owner, FamilyDeputyOwner, FamilyOwner;

        fun isAtLeast(other: Role): Boolean = ordinal >= other.ordinal
        fun greaterThan(other: Role): Boolean = ordinal > other.ordinal
    }

    /**
     * The value's tens digit is the color and its units digit is the number. For example, 27 gives
     * color 2 and number 7.
     */
    class DrawNumber(val value: Int) {
        val color get() = value / 10
        val number get() = value % 10
    }
}
