/*
 * Turns each room event into a JSON message, broadcasts it to the channel through
 * Models.channelModel, and for many events also tells the local event listener directly. Every
 * outgoing message passes through send, which puts a four-letter id and a slash in front of the
 * serialized object. Seat events pick either their own id or a generic seats-changed message,
 * depending on whether seat 0 or the channel owner is involved. Broadcast failures come back
 * through the listener's onAgoraMessageError. The listener is looked up again on each call, so a
 * missing listener just skips the local notification.
 */
package com.garlerix.model

import com.google.gson.Gson

class MessageSender : MessageTranslator {
    /**
     * One Gson instance is reused to serialize every outgoing message.
     */
    private val gson = Gson()
    /**
     * Looked up on every call rather than cached, so a listener set or cleared on channelModel
     * later takes effect at once; a null result means no local callback.
     */
    private fun getListener() = Models.channelModel.eventListener

    /**
     * Generic message that carries the whole seated-user list instead of one seat action; it has
     * no target, so the target protocol is null.
     */
    private fun onSeatsChanged(sender: UserIncompleteInfo, seatedUser: List<ChannelUserBean>?) {
        send("mwgb", MessageBean(sender.protocol, null, ActionSeatsChanged(), seatedUser))
    }

    /**
     * Wire format is "/id/json": id "qkax" with a body that serializes to {"a":1} gives
     * "/qkax/{"a":1}". Gson leaves out null fields by default, so optional action fields that are
     * null do not appear in the JSON.
     */
    private fun <T> send(id: String, message: T) {
        val jsonString = gson.toJson(message)
        val content = "/$id/$jsonString"

        // Only a non-null, non-zero error code counts as a failure; null or 0 is treated as
        // success and nothing is reported.
        Models.channelModel.broadcastChannelMessage(content) { error, errorMsg ->
            if (error != null && error != 0) {
                getListener()?.onAgoraMessageError(error, errorMsg)
            }
        }
    }

    /**
     * The local listener is called right after send returns and does not depend on the broadcast's
     * error callback; the role methods below follow the same broadcast-then-notify order.
     */
    override fun onAppointAsAdmin(sender: UserIncompleteInfo, target: UserIncompleteInfo) {
        send("swfg", MessageBean(sender.protocol, target.protocol, ActionAppointAsAdmin()))
        getListener()?.onAppointAsAdmin(sender, target)
    }

    override fun onAppointAsSuperAdmin(sender: UserIncompleteInfo, target: UserIncompleteInfo) {
        send("swcg", MessageBean(sender.protocol, target.protocol, ActionAppointAsSuperAdmin()))
        getListener()?.onAppointAsSuperAdmin(sender, target)
    }

    override fun onAppointAsVip(sender: UserIncompleteInfo, target: UserIncompleteInfo) {
        send("swvp", MessageBean(sender.protocol, target.protocol, ActionAppointAsVip()))
        getListener()?.onAppointAsVip(sender, target)
    }

    /**
     * Broadcast only; no local listener callback is made for this event.
     */
    override fun onBlockRoom(sender: UserIncompleteInfo) {
        send("fjfj", MessageBean(sender.protocol, null, ActionBlockRoom()))
    }

    override fun onChangeRoomInfo(sender: UserIncompleteInfo, changeAction: ActionChangeRoomInfo?, channelInfo: ChannelBean?) {
        // channelInfo!! throws if channelInfo is null; the changeAction argument is ignored and
        // the action is rebuilt from the channel's fields.
        with(channelInfo!!) {
            val action = ActionChangeRoomInfo(channelName, channelType, gameName, labels, welcomingSpeech, coverUrl, channelPwd)
            send("gxfj", MessageBean(sender.protocol, null, action, channelInfo = channelInfo))
        }
    }

    override fun onChangeSeat(sender: UserIncompleteInfo, lastSeatIndex: Int, seatedUser: List<ChannelUserBean>?) {
        // A move that touches seat 0, either as the old or new seat, or any move by the channel
        // owner, goes out as seats-changed; a non-owner moving from seat 3 to 5 sends "ghmw" with
        // "5" and "3".
        if (sender.seatIndex == 0 || lastSeatIndex == 0 || sender.userId == currentChannel?.ownerId) {
            onSeatsChanged(sender, seatedUser)
        } else {
            // Reached only when seatIndex is non-zero; a null seatIndex here throws on the !!.
            send("ghmw", MessageBean(sender.protocol, null, ActionChangeSeat(
                sender.seatIndex!!.toString(),
                lastSeatIndex.toString()
            ), seatedUser))
        }
    }

    /**
     * target is null for a message with no recipient, and the target protocol is then sent as
     * null.
     */
    override fun onChatMessage(sender: UserIncompleteInfo, target: UserIncompleteInfo?, message: String, phraseEffectUrl: String?) {
        Logger.d("私聊发送消息的角色 = ${sender.role}")
        send(
            "ptxx", MessageBean(
                sender.protocol, target?.protocol, ActionChatMessage(
                    msg = message, phraseEffectUrl = phraseEffectUrl
                )
            )
        )
        getListener()?.onChatMessage(sender, target, message, phraseEffectUrl)
    }

    /**
     * seatedUser is accepted but not put into the message.
     */
    override fun onClearLoveCount(sender: UserIncompleteInfo, seatedUser: List<ChannelUserBean>?) {
        send("qkax", MessageBean(sender.protocol, null, ActionClearLoveCount()))
        getListener()?.onClearLoveCount(sender)
    }

    override fun onEmojiInSeat(sender: UserIncompleteInfo, emojiCode: String, emojiEffect: String?, dicePoint: Int?, numbers: List<Int>?, random: String?) {
        // Seat and dice point become strings, and a null value stays null.
        send("msbq", MessageBean(sender.protocol, null, ActionEmojiInSeat(
            seat = sender.seatIndex?.toString(),
            num = dicePoint?.toString(),
            tag = emojiCode,
            numbers = numbers,
            emojiEffect = emojiEffect,
            random = random
        )))
        // The listener gets the emoji code wrapped with its effect and each number wrapped in a
        // ChannelModel.DrawNumber, not the raw values that were broadcast.
        getListener()?.onEmojiInSeat(sender, emojiCode.wrapEmoji(emojiEffect), dicePoint, numbers?.map { ChannelModel.DrawNumber(it) }, random)
    }

    override fun onForbidJoinRoom(sender: UserIncompleteInfo, target: UserIncompleteInfo, forbidding: Boolean) {
        // The flag travels as the string "true" or "false".
        send("fjlh", MessageBean(sender.protocol, target.protocol, ActionForbidJoinRoom(forbidding.toString())))
        getListener()?.onForbidJoinRoom(sender, target, forbidding)
    }

    override fun onForbidPublicChat(sender: UserIncompleteInfo, forbidding: Boolean, channelInfo: ChannelBean?) {
        // Unlike most flags, public-chat forbidding is sent as the integer 1 or 0, together with
        // the channel info.
        val value = if (forbidding) 1 else 0
        send("gplt", MessageBean(sender.protocol, null, ActionForbidPublicChat(value), null, channelInfo))
        getListener()?.onForbidPublicChat(sender, forbidding)
    }

    override fun onForbidSendAudio(sender: UserIncompleteInfo, target: UserIncompleteInfo, forbidding: Boolean, seatedUser: List<ChannelUserBean>?) {
        // Seat 0 selects "fzjm"; any other seat, including a null seatIndex, selects "jzsh", and a
        // null seat is sent as an empty string.
        val actionCode = if (target.seatIndex == 0) "fzjm" else "jzsh"
        send(actionCode, MessageBean(sender.protocol, target.protocol, ActionForbidSendAudio(target.seatIndex?.toString() ?: "", forbidding.toString()), seatedUser))
    }

    override fun onForbidSendMessage(sender: UserIncompleteInfo, target: UserIncompleteInfo, forbidding: Boolean, seatedUser: List<ChannelUserBean>?) {
        send("jzxx", MessageBean(sender.protocol, target.protocol, ActionForbidSendMessage(forbidding.toString()), seatedUser))
    }

    /**
     * Broadcast only; the local listener is not notified of joins.
     */
    override fun onJoinRoom(sender: UserIncompleteInfo, bubbleName: String?, bubbleAnimationUrl: String?, mountName: String?, mountAnimationUrl: String?) {
        send(
            "jrfj", MessageBean(
                sender.protocol, null, ActionJoinRoom(
                    bubbleAnimationUrl = bubbleAnimationUrl,
                    bubbleName = bubbleName,
                    mountAnimationUrl = mountAnimationUrl,
                    mountName = mountName
                )
            )
        )
    }

    override fun onJoinSeat(sender: UserIncompleteInfo, seatedUser: List<ChannelUserBean>?) {
        // Taking seat 0, or the owner taking any seat, goes out as seats-changed; otherwise
        // seatIndex must be non-null for the !! below.
        if (sender.seatIndex == 0 || sender.userId == currentChannel?.ownerId) {
            onSeatsChanged(sender, seatedUser)
        } else {
            send("smcg", MessageBean(sender.protocol, null, ActionJoinSeatSuccess(sender.seatIndex!!.toString()), seatedUser))
        }
    }

    override fun onLeaveRoom(sender: UserIncompleteInfo) {
        send("lzzl", MessageBean(sender.protocol, null, ActionLeaveRoom()))
    }

    override fun onLeaveSeat(sender: UserIncompleteInfo, lastSeatIndex: Int, seatedUser: List<ChannelUserBean>?) {
        // Leaving seat 0, or the owner leaving any seat, goes out as seats-changed; otherwise the
        // vacated index is sent as a string.
        if (lastSeatIndex == 0 || sender.userId == currentChannel?.ownerId) {
            onSeatsChanged(sender, seatedUser)
        } else {
            send(
                "zdxm", MessageBean(
                    sender.protocol, null, ActionLeaveSeat(
                        position = lastSeatIndex.toString()
                    ), seatedUser
                )
            )
        }
    }

    override fun onLockAllSeats(sender: UserIncompleteInfo, lockUp: Boolean, channelInfo: ChannelBean?) {
        send("qbss", MessageBean(sender.protocol, null, ActionLockAllSeats(lockUp.toString()), null, channelInfo))
    }

    override fun onLockSeat(sender: UserIncompleteInfo, seatIndex: Int, lockUp: Boolean, channelInfo: ChannelBean?) {
        // Seat 0 uses its own id, and every other index shares "mwss".
        val actionCode = if (seatIndex == 0) "fzss" else "mwss"
        send(actionCode, MessageBean(sender.protocol, null, ActionLockSeat(seatIndex.toString(), lockUp.toString()), null, channelInfo))
    }

    override fun onMoveOutFromRoom(sender: UserIncompleteInfo, target: UserIncompleteInfo) {
        send("ycdf", MessageBean(sender.protocol, target.protocol, ActionMoveOutFromRoom()))
        getListener()?.onMoveOutFromRoom(sender, target)
    }

    override fun onPKResponseBroadcast(sender: UserIncompleteInfo, pkInfo: PKInfoBean?, accept: Boolean) {
        // Uses loggedUser's id and nickname rather than sender's, and sends a PKResponseMessage
        // instead of a MessageBean; accept becomes 1 or 0.
        send("hfpk", MessageModel.PKResponseMessage(loggedUser.userId, loggedUser.nickName, if (accept) 1 else 0, pkInfo))
        getListener()?.onPKResponseBroadcast(sender, accept)
    }

    override fun onPKStart(sender: UserIncompleteInfo, info: PKInfoBean) {
        send("kspk", MessageBean(sender.protocol, null, ActionPKStart(info)))
        // The PK model is updated locally before the listener is called; onPKStop does not call
        // handlePKInfo.
        Models.pkModel.handlePKInfo(info)
        getListener()?.onPKStart(sender, info.getLocalized())
    }

    override fun onPKStop(sender: UserIncompleteInfo, info: PKInfoBean) {
        // The raw info is broadcast, while the listener receives the localized form.
        send("jspk", MessageBean(sender.protocol, null, ActionPKStop(info)))
        getListener()?.onPKStop(sender, info.getLocalized())
    }

    /**
     * The duration is sent unchanged, with no unit conversion.
     */
    override fun onRectifyRoom(sender: UserIncompleteInfo, duration: Long) {
        send("fjzd", MessageBean(sender.protocol, null, ActionRectifyRoom(duration)))
    }

    override fun onRemoveFromAdmin(sender: UserIncompleteInfo, target: UserIncompleteInfo) {
        send("cxfg", MessageBean(sender.protocol, target.protocol, ActionRemoveFromAdmin()))
        getListener()?.onRemoveFromAdmin(sender, target)
    }

    override fun onRemoveFromSuperAdmin(sender: UserIncompleteInfo, target: UserIncompleteInfo) {
        send("cxcg", MessageBean(sender.protocol, target.protocol, ActionRemoveFromSuperAdmin()))
        getListener()?.onRemoveFromSuperAdmin(sender, target)
    }

    override fun onRemoveFromVip(sender: UserIncompleteInfo, target: UserIncompleteInfo) {
        send("cxvp", MessageBean(sender.protocol, target.protocol, ActionRemoveFromVip()))
        getListener()?.onRemoveFromVip(sender, target)
    }

    override fun onRemoveSeatedUser(sender: UserIncompleteInfo, target: UserIncompleteInfo, seatedUser: List<ChannelUserBean>?) {
        // Removing the user at seat 0 goes out as seats-changed; otherwise target.seatIndex must
        // be non-null.
        if (target.seatIndex == 0) {
            onSeatsChanged(sender, seatedUser)
        } else {
            send(
                "yxmw", MessageBean(sender.protocol, target.protocol,
                    ActionRemoveSeatedUser(target.seatIndex!!.toString()), seatedUser
                )
            )
        }
    }

    /**
     * Always sends the generic seats-changed message.
     */
    override fun onSeatOwner(sender: UserIncompleteInfo, seatedUser: List<ChannelUserBean>?) {
        onSeatsChanged(sender, seatedUser)
    }

    override fun onSeatUser(sender: UserIncompleteInfo, target: UserIncompleteInfo) {
        send("brsm", MessageBean(sender.protocol, target.protocol, ActionSeatUser()))
    }

    /**
     * Sender, targets and gift fields all come from the broadcast object, with no separate sender
     * argument.
     */
    override fun onSendGift(broadcast: SendGiftBroadcast, seatedUser: List<ChannelUserBean>?, pkInfo: PKInfoBean?) {
        with(broadcast) {
            send("ayby", MessageSendGift(
                userId = sender.userId,
                userName = sender.nickName ?: "null",
                avatarUrl = sender.avatarUrl,
                targets = targets.map {
                    // Worked seats: a non-owner at seat 0 gets 9; the owner at seat 0 keeps 0 if
                    // channelSeats has any entries; seat 4 with 8 seats stays 4; seat 10 with 8
                    // seats, a null index or null channelSeats (empty range) all give 9.
                    MessageSendGift.TargetBean(
                        userId = it.userId,
                        userName = it.nickName ?: "null",
                        // 9 stands for a target without a valid seat
                        seat = if (it.seatIndex == 0 && it.userId != currentChannel?.ownerId) 9
                        else it.seatIndex?.takeIf { index -> index in Models.channelModel.channelSeats?.indices ?: IntRange.EMPTY } ?: 9
                    )
                },
                id = giftId,
                giftName = giftName,
                giftUrl = giftIconUrl,
                giftNum = giftCount,
                lovenum = giftLoveCount,
                effectsUrl = giftEffectsUrl,
                showBannder = if (showBanner == true) 1 else 0,
                serverTime = serverTime,
                seatedUsersV2 = seatedUser,
                pkGameInfo = pkInfo
            ))
        }
    }

    /**
     * Each tarot event broadcasts the whole game bean but gives the listener only the sender.
     */
    override fun onTarotFinishRound(sender: UserIncompleteInfo, tarotGame: TarotGameBean) {
        send("trfr", MessageBean(sender.protocol, null, ActionTarotFinishRound(tarotGame)))
        getListener()?.onTarotFinishRound(sender)
    }

    override fun onTarotFoldCards(sender: UserIncompleteInfo, tarotGame: TarotGameBean) {
        send("trfc", MessageBean(sender.protocol, null, ActionTarotFoldCards(tarotGame)))
        getListener()?.onTarotFoldCards(sender)
    }

    override fun onTarotOpenDialog(sender: UserIncompleteInfo) {
        send("trod", MessageBean(sender.protocol, null, ActionTarotOpenDialog()))
        getListener()?.onTarotOpenDialog(sender)
    }

    override fun onTarotReadCards(sender: UserIncompleteInfo, tarotGame: TarotGameBean) {
        send("trrc", MessageBean(sender.protocol, null, ActionTarotReadCards(tarotGame)))
        getListener()?.onTarotReadCards(sender)
    }

    override fun onTarotShowCards(sender: UserIncompleteInfo, tarotGame: TarotGameBean) {
        send("trsc", MessageBean(sender.protocol, null, ActionTarotShowCards(tarotGame)))
        getListener()?.onTarotShowCards(sender)
    }

    override fun onTarotStartRound(sender: UserIncompleteInfo, tarotGame: TarotGameBean) {
        send("trsr", MessageBean(sender.protocol, null, ActionTarotStartRound(tarotGame)))
        getListener()?.onTarotStartRound(sender)
    }

    /**
     * The raw card is broadcast, while the listener receives its localized form.
     */
    override fun onUsePrivilegeCard(sender: UserIncompleteInfo, card: PrivilegeCardBean) {
        send("sytq", MessageBean(sender.protocol, null, ActionPrivilege(card)))
        getListener()?.onUsePrivilegeCard(sender, card.getLocalized())
    }
}
