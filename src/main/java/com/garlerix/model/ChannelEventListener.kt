/*
 * Declares the callbacks that a channel's listener receives, covering seats, gifts, chat, role
 * changes, PK matches, in-seat emojis, media connection, cinema playback and tarot rounds. It
 * holds no state and has no implementations, so the order and threading of calls are left to
 * whoever invokes it. Each member is abstract, so an implementing class must override every
 * callback, even those it ignores.
 */
package com.garlerix.model

interface ChannelEventListener {

    fun onSelfChanged()

    fun onSeatsChanged()

    fun onRichUserRanksChanged()

    /**
     * Overloaded with the next method. Kotlin chooses the overload from the static type of the
     * broadcast argument, so each override receives only its own broadcast type.
     */
    fun onSendGift(broadcast: SendGiftBroadcast)

    fun onSendGift(broadcast: SyviNexGiftBroadcast)

    fun onMillionRocketBroadcast(broadcast: MillionRocketsBroadcast)

    fun onUserJoinMessageChannel(userId: String)

    fun onUserLeftMessageChannel(userId: String)

    fun onJoinRoom(sender: UserIncompleteInfo, bubbleAnimationUrl: String?, mountAnimationUrl: String?)

    fun onLeaveRoom(sender: UserIncompleteInfo)

    fun onBlockRoom(sender: UserIncompleteInfo)

    /**
     * Both target and phraseEffectUrl are nullable, so an implementation must handle a chat
     * message that arrives without a target user or without a phrase effect.
     */
    fun onChatMessage(sender: UserIncompleteInfo, target: UserIncompleteInfo?, message: String, phraseEffectUrl: String?)

    fun onForbidPublicChat(sender: UserIncompleteInfo, forbidding: Boolean)

    fun onClearLoveCount(sender: UserIncompleteInfo)

    fun onInvitedToSeat(sender: UserIncompleteInfo)

    fun onRemoveFromVip(sender: UserIncompleteInfo, target: UserIncompleteInfo)

    fun onRemoveFromSuperAdmin(sender: UserIncompleteInfo, target: UserIncompleteInfo)

    fun onRemoveFromAdmin(sender: UserIncompleteInfo, target: UserIncompleteInfo)

    fun onAppointAsVip(sender: UserIncompleteInfo, target: UserIncompleteInfo)

    fun onAppointAsAdmin(sender: UserIncompleteInfo, target: UserIncompleteInfo)

    fun onAppointAsSuperAdmin(sender: UserIncompleteInfo, target: UserIncompleteInfo)

    fun onChannelVip(channelVip: ChannelVip)

    fun onRectifyRoom(sender: UserIncompleteInfo, duration: Long)

    /**
     * The forbidding flag carries both directions of the event, so one callback must handle
     * imposing the ban and lifting it.
     */
    fun onForbidJoinRoom(sender: UserIncompleteInfo, target: UserIncompleteInfo, forbidding: Boolean)

    fun onMoveOutFromRoom(sender: UserIncompleteInfo, target: UserIncompleteInfo)

    fun onFamilyChanged()

    fun onUsePrivilegeCard(sender: UserIncompleteInfo, card: ChannelModel.PrivilegeCard)

    fun onPKInfoChange()

    fun onPKRequest(sender: UserIncompleteInfo, info: PKModel.PKRequest)

    fun onPKResponse(sender: UserIncompleteInfo, accept: Boolean)

    fun onPKResponseBroadcast(sender: UserIncompleteInfo, accept: Boolean)

    fun onClosePkView()

    fun onPKStart(sender: UserIncompleteInfo, info: PKModel.PkGameInfo)

    /**
     * Unlike onPKStart, sender is nullable here, so a stop event can arrive without any sending
     * user.
     */
    fun onPKStop(sender: UserIncompleteInfo?, info: PKModel.PkGameInfo)

    /**
     * Callers may omit random because it defaults to null. Overrides inherit that default and
     * cannot declare their own, and dicePoint and numbers may be null as well.
     */
    fun onEmojiInSeat(sender: UserIncompleteInfo,
                      emoji: MainModel.OnlineConfig.SeatEmoji,
                      dicePoint: Int?,
                      numbers: List<ChannelModel.DrawNumber>?,
                      random: String? = null)

    fun onQuitChannel()

    fun onNetworkQuality(quality: MediaClient.Quality)

    fun onJoinChannel()

    fun onVolumeIndication(users: Map<Int, Int>)

    fun onPlayLoadingStateChanged(progress: Int)

    fun onVideoDurationChanged(duration: Long)

    fun onPlayerStateChanged(info: CinemaModel.CinemaPlayerStateInfo)

    fun onPlayPositionChanged(position: Long)

    fun onPlayOperation(type: CinemaModel.OperateType, operator: UserIncompleteInfo, isVideoChange: Boolean)

    fun onPlayDelayStateChanged(isDelay: Boolean)

    fun onPlayPermissionChange(isManger: Boolean)

    fun onTarotStartRound(sender: UserIncompleteInfo)

    fun onTarotFinishRound(sender: UserIncompleteInfo)

    fun onTarotReadCards(sender: UserIncompleteInfo)

    fun onTarotShowCards(sender: UserIncompleteInfo)

    fun onTarotFoldCards(sender: UserIncompleteInfo)

    fun onTarotOpenDialog(sender: UserIncompleteInfo)

    fun onAgoraMessageError(errorCode: Int, errorContent: String)

    fun onUnsupportedMiniGameError(errorContent: String)

    fun onGameServerData(bytes: ByteArray)

    fun onChannelInfoChanged()

    /**
     * The reason string comes with both connected and disconnected states, so it is not only an
     * error description.
     */
    fun onConnectionChanged(connected: Boolean, reason: String)

    fun onInternalMessage(msg: String) //系统内部消息

}
