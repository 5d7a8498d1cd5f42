/*
 * Turns raw channel broadcast strings into typed beans, applies them to the shared models held by
 * Models (channel, cinema, PK, tarot, user), and forwards most of them to the channel's event
 * listener. onReceiveMessage is the entry point: it splits the raw string into an action id and a
 * JSON body, and processMessage picks a bean type by action id, deserializes it through readJson
 * and calls the matching MessageTranslator override. Most overrides update ChannelModel before
 * notifying channelListener, so a listener that reads the model sees the new state. Where a
 * message carries a full seated-user list or ChannelBean, that snapshot is applied; otherwise a
 * single user or field is patched. Unknown action ids are ignored, and any exception during
 * parsing or handling is caught and logged.
 */
package com.garlerix.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import tv.danmaku.android.log.BLog

/**
 * Implements every MessageTranslator callback locally, so each one both mutates model state and
 * relays to the listener. Its only own state is the Gson instance; the models are looked up again
 * through getters on every access.
 */
internal class MessageReceiver : MessageTranslator {

    /**
     * One shared Gson instance, used by readJson for every incoming message.
     */
    private val gson = Gson()

    /**
     * These getters read Models on each access rather than caching, so the receiver always acts on
     * whatever model instances Models currently holds.
     */
    private val cinemaModel: CinemaModel get() = Models.cinemaModel
    private val channelModel: ChannelModel get() = Models.channelModel
    /**
     * May be null; every notification uses a safe call, so events are simply not forwarded while
     * no listener is set, though the model updates still happen.
     */
    private val channelListener: ChannelEventListener? get() = Models.channelModel.eventListener

    /**
     * Play power is reloaded only when the role change hits the current user (selfInfo); changes
     * to other users touch only their stored role.
     */
    private fun checkMyRoleChange(target: UserIncompleteInfo) {
        if (channelModel.selfInfo?.userId == target.userId) {
            cinemaModel.loadPlayPower()
        }
    }

    /**
     * The when has no else branch, so an unrecognised action id does nothing. Exceptions thrown by
     * any branch (bad JSON, a failed toInt, a !! on a missing field) propagate to
     * onReceiveMessage, which drops the whole message.
     */
    private fun processMessage(actionId: String, jsonContent: String) {
        when(actionId) {
            "jrfj" -> {
                val bean: MessageBean<ActionJoinRoom> = jsonContent.readJson()
                onJoinRoom(bean.actor.localized, bean.action.bubbleName, bean.action.bubbleAnimationUrl, bean.action.mountName, bean.action.mountAnimationUrl)
            }
            "lzzl" -> {
                onLeaveRoom(jsonContent.readJson<MessageBean<ActionLeaveRoom>>().actor.localized)
            }
            "kspk" -> {
                val bean: MessageBean<ActionPKStart> = jsonContent.readJson()
                onPKStart(bean.actor.localized, bean.action.pkGameInfo)
            }
            "hfpk" -> {
                // This id uses a flat message shape rather than MessageBean, so the sender is
                // built from its sender fields; accept is true only when the field equals 1, so 0
                // or any other value means a refusal.
                val message = jsonContent.readJson<MessageModel.PKResponseMessage>()
                onPKResponseBroadcast(
                    UserIncompleteInfo(
                        userId = message.senderUserId,
                        nickName = message.senderNickName
                    ),
                    message.pkInfo,
                    message.accept == 1
                )
            }
            "jspk" -> {
                val bean: MessageBean<ActionPKStop> = jsonContent.readJson()
                onPKStop(bean.actor.localized, bean.action.pkGameInfo)
            }
            "smcg" -> {
                val bean: MessageBean<ActionJoinSeatSuccess> = jsonContent.readJson()
                // The seat comes from actor.seat when present, else from action.position; toInt
                // throws on a non-numeric position, unlike the toIntOrNull used in the seat-change
                // branch, so such a message is dropped.
                onJoinSeat(bean.actor.localized.copy(seatIndex = bean.actor.seat ?: bean.action.position.toInt()), bean.seatedUsersV2)
            }
            "ghmw" -> {
                val bean: MessageBean<ActionChangeSeat> = jsonContent.readJson()
                // A missing or non-numeric new position leaves seatIndex null, and a bad
                // oldposition falls back to 0; for example oldposition "4" gives 4, "" gives 0.
                onChangeSeat(bean.actor.localized.copy(seatIndex = bean.actor.seat ?: bean.action.position.toIntOrNull()), bean.action.oldposition.toIntOrNull() ?: 0, bean.seatedUsersV2)
            }
            "zdxm" -> {
                val bean: MessageBean<ActionLeaveSeat> = jsonContent.readJson()
                // A non-numeric position is passed as 0 instead of failing.
                onLeaveSeat(bean.actor.localized, bean.action.position.toIntOrNull() ?: 0, bean.seatedUsersV2)
            }
            "ptxx" -> {
                val bean: MessageBean<ActionChatMessage> = jsonContent.readJson()
                // A target is only addressed when it carries both a name and an id
                onChatMessage(bean.actor.localized, bean.target?.takeIf { !it.name.isNullOrEmpty() && it.id.isNotEmpty() }?.run { localized }, bean.action.msg, bean.action.phraseEffectUrl)
            }
            "gplt" -> {
                val bean: MessageBean<ActionForbidPublicChat> = jsonContent.readJson()
                // Only the value 1 means forbidding; any other number is treated as lifting the
                // ban.
                onForbidPublicChat(bean.actor.localized, bean.action.forbidding == 1, bean.channelInfo)
            }
            "ycdf" -> {
                val bean: MessageBean<ActionMoveOutFromRoom> = jsonContent.readJson()
                // target!! throws when the message has no target, here and in the other branches
                // that use it, so such a message is logged and skipped with no state change.
                onMoveOutFromRoom(bean.actor.localized, bean.target!!.localized)
            }
            "fjlh" -> {
                val bean: MessageBean<ActionForbidJoinRoom> = jsonContent.readJson()
                // response must be exactly the string "true"; "false", "TRUE" or a missing value
                // all count as false. The same rule applies to the other response checks below.
                onForbidJoinRoom(bean.actor.localized, bean.target!!.localized, bean.action.response == "true")
            }
            "fzss", "mwss" -> {
                val bean: MessageBean<ActionLockSeat> = jsonContent.readJson()
                onLockSeat(bean.actor.localized, bean.action.position.toInt(), bean.action.response == "true", bean.channelInfo)
            }
            "yxmw" -> {
                val bean: MessageBean<ActionRemoveSeatedUser> = jsonContent.readJson()
                onRemoveSeatedUser(bean.actor.localized, bean.target!!.localized, bean.seatedUsersV2)
            }
            "fzjm", "jzsh" -> {
                val bean: MessageBean<ActionForbidSendAudio> = jsonContent.readJson()
                onForbidSendAudio(bean.actor.localized, bean.target!!.localized, bean.action.response == "true", bean.seatedUsersV2)
            }
            "jzxx" -> {
                val bean: MessageBean<ActionForbidSendMessage> = jsonContent.readJson()
                onForbidSendMessage(bean.actor.localized, bean.target!!.localized, bean.action.response == "true", bean.seatedUsersV2)
            }
            "qbss" -> {
                val bean: MessageBean<ActionLockAllSeats> = jsonContent.readJson()
                onLockAllSeats(bean.actor.localized, bean.action.response == "true", bean.channelInfo)
            }
            "gxfj" -> {
                val bean: MessageBean<ActionChangeRoomInfo> = jsonContent.readJson()
                // The whole action is passed so onChangeRoomInfo can patch individual fields when
                // no full ChannelBean arrives.
                onChangeRoomInfo(bean.actor.localized, bean.action, bean.channelInfo)
            }
            "fjzd" -> {
                val bean: MessageBean<ActionRectifyRoom> = jsonContent.readJson()
                onRectifyRoom(bean.actor.localized, bean.action.time)
            }
            "fjfj" -> {
                val bean: MessageBean<ActionBlockRoom> = jsonContent.readJson()
                onBlockRoom(bean.actor.localized)
            }
            "ayby" -> {
                // Gift broadcasts are a flat MessageSendGift, not a MessageBean, so there is no
                // actor or action wrapper.
                val bean: MessageSendGift = jsonContent.readJson()
                // The sender has no seat and targets have no avatar; showGlobal is always false
                // and channelId null here. showBanner is true only for the value 1, and a missing
                // serverTime falls back to the local clock.
                onSendGift(
                    SendGiftBroadcast(
                        sender = UserIncompleteInfo(
                            userId = bean.userId,
                            nickName = bean.userName,
                            avatarUrl = bean.avatarUrl,
                            seatIndex = null
                        ),
                        targets = bean.targets.map {
                            UserIncompleteInfo(
                                userId = it.userId,
                                nickName = it.userName,
                                avatarUrl = null,
                                seatIndex = it.seat
                            )
                        },
                        giftId = bean.id,
                        giftName = bean.giftName,
                        giftCount = bean.giftNum,
                        giftIconUrl = bean.giftUrl,
                        giftLoveCount = bean.lovenum,
                        giftEffectsUrl = bean.effectsUrl,
                        showBanner = bean.showBannder == 1,
                        showGlobal = false,
                        channelId = null,
                        serverTime = bean.serverTime ?: System.currentTimeMillis(),
                    ),
                    bean.seatedUsersV2,
                    bean.pkGameInfo
                )
            }
            "qkax" -> {
                val bean: MessageBean<ActionClearLoveCount> = jsonContent.readJson()
                onClearLoveCount(bean.actor.localized, bean.seatedUsersV2)
            }
            "sytq" -> {
                val bean: MessageBean<ActionPrivilege> = jsonContent.readJson()
                onUsePrivilegeCard(bean.actor.localized, bean.action.card)
            }
            "swcg" -> {
                val bean: MessageBean<ActionAppointAsSuperAdmin> = jsonContent.readJson()
                onAppointAsSuperAdmin(bean.actor.localized, bean.target!!.localized)
            }
            "swfg" -> {
                val bean: MessageBean<ActionAppointAsAdmin> = jsonContent.readJson()
                // Logs the full bean as JSON before applying the role change.
                Logger.d("新增管理 ${Gson().toJson(bean)}")
                onAppointAsAdmin(bean.actor.localized, bean.target!!.localized)
            }
            "swvp" -> {
                val bean: MessageBean<ActionAppointAsVip> = jsonContent.readJson()
                onAppointAsVip(bean.actor.localized, bean.target!!.localized)
            }
            "cxcg" -> {
                val bean: MessageBean<ActionRemoveFromSuperAdmin> = jsonContent.readJson()
                onRemoveFromSuperAdmin(bean.actor.localized, bean.target!!.localized)
            }
            "cxfg" -> {
                val bean: MessageBean<ActionRemoveFromAdmin> = jsonContent.readJson()
                onRemoveFromAdmin(bean.actor.localized, bean.target!!.localized)
            }
            "cxvp" -> {
                val bean: MessageBean<ActionRemoveFromVip> = jsonContent.readJson()
                onRemoveFromVip(bean.actor.localized, bean.target!!.localized)
            }
            "mwgb" -> {
                val bean: MessageBean<ActionSeatsChanged> = jsonContent.readJson()
                // This id only refreshes the seat list and notifies no listener; a message without
                // seatedUsersV2 fails the !! and is dropped.
                channelModel.handleSeatedUsers(bean.seatedUsersV2!!)
            }
            "msbq" -> {
                val bean: MessageBean<ActionEmojiInSeat> = jsonContent.readJson()
                // The seat prefers actor.seat, else action.seat parsed as a number; num is parsed
                // the same way, so "6" gives 6 while a missing or non-numeric value gives null
                // instead of failing.
                onEmojiInSeat(
                    bean.actor.localized.copy(
                        seatIndex = bean.actor.seat ?: bean.action.seat?.toIntOrNull()
                    ),
                    bean.action.tag,
                    bean.action.emojiEffect,
                    bean.action.num?.toIntOrNull(),
                    bean.action.numbers,
                    bean.action.random
                )
            }
            "trfc" -> {
                val bean: MessageBean<ActionTarotFoldCards> = jsonContent.readJson()
                onTarotFoldCards(bean.actor.localized, bean.action.tarotGame)
            }
            "trod" -> {
                val bean: MessageBean<ActionTarotOpenDialog> = jsonContent.readJson()
                onTarotOpenDialog(bean.actor.localized)
            }
            "trrc" -> {
                val bean: MessageBean<ActionTarotReadCards> = jsonContent.readJson()
                onTarotReadCards(bean.actor.localized, bean.action.tarotGame)
            }
            "trsc" -> {
                val bean: MessageBean<ActionTarotShowCards> = jsonContent.readJson()
                onTarotShowCards(bean.actor.localized, bean.action.tarotGame)
            }
            "trsr" -> {
                val bean: MessageBean<ActionTarotStartRound> = jsonContent.readJson()
                onTarotStartRound(bean.actor.localized, bean.action.tarotGame)
            }
            "trfr" -> {
                val bean: MessageBean<ActionTarotFinishRound> = jsonContent.readJson()
                onTarotFinishRound(bean.actor.localized, bean.action.tarotGame)
            }
            "brsm" -> {
                val bean: MessageBean<ActionSeatUser> = jsonContent.readJson()
                // Requires a target; the handler only reacts when that target is the logged-in
                // user.
                onSeatUser(bean.actor.localized, bean.target!!.localized)
            }
        }
    }

    /**
     * The anonymous TypeToken subclass, with T reified by the inline function, captures the full
     * generic type such as MessageBean<ActionJoinRoom>, so Gson builds the nested action type
     * instead of seeing an erased raw class.
     */
    private inline fun <reified T> String.readJson(): T {
        return gson.fromJson(this, object : TypeToken<T>() {}.type)
    }

    /**
     * Only a Visitor is promoted; any other role, such as SuperAdmin or VIP, is left unchanged, so
     * a higher role is never downgraded. State changes before the role check and the listener
     * call.
     */
    override fun onAppointAsAdmin(sender: UserIncompleteInfo, target: UserIncompleteInfo) {
        channelModel.handleChangeUserInfo(target.userId) {
            if (it.role == ChannelModel.Role.Visitor) {
                it.copy(
                    role = ChannelModel.Role.Admin
                )
            } else {
                it
            }
        }
        checkMyRoleChange(target)
        channelListener?.onAppointAsAdmin(sender, target)
    }

    override fun onAppointAsSuperAdmin(sender: UserIncompleteInfo, target: UserIncompleteInfo) {
        channelModel.handleChangeUserInfo(target.userId) {
            // Both Visitor and Admin are raised to SuperAdmin; VIP and SuperAdmin stay as they
            // are.
            if (it.role == ChannelModel.Role.Visitor || it.role == ChannelModel.Role.Admin) {
                it.copy(
                    role = ChannelModel.Role.SuperAdmin
                )
            } else {
                it
            }
        }
        checkMyRoleChange(target)
        channelListener?.onAppointAsSuperAdmin(sender, target)
    }

    override fun onAppointAsVip(sender: UserIncompleteInfo, target: UserIncompleteInfo) {
        channelModel.handleChangeUserInfo(target.userId) {
            // Only a Visitor becomes VIP, so an Admin appointed as VIP keeps the Admin role.
            if (it.role == ChannelModel.Role.Visitor) {
                it.copy(
                    role = ChannelModel.Role.VIP
                )
            } else {
                it
            }
        }
        checkMyRoleChange(target)
        channelListener?.onAppointAsVip(sender, target)
    }

    /**
     * No state change; the listener alone handles a room block.
     */
    override fun onBlockRoom(sender: UserIncompleteInfo) {
        channelListener?.onBlockRoom(sender)
    }

    /**
     * A full ChannelBean wins: features from its dataMap are applied first, then the bean itself.
     * Without one, the current channel is copied with the action's fields; if there is no current
     * channel either, nothing changes. No listener is notified.
     */
    override fun onChangeRoomInfo(sender: UserIncompleteInfo, changeAction: ActionChangeRoomInfo?, channelInfo: ChannelBean?) {
        if (channelInfo != null) {
            channelModel.handleFeatures(channelInfo.dataMap)
            channelModel.handleChannelBean(channelInfo)
        } else if (changeAction != null && channelModel.currentChannel != null) {
            channelModel.handleChangeChannelInfo(
                channelModel.currentChannel!!.copy(
                    gameCode = changeAction.gameName,
                    labels = changeAction.labels.split(","),
                    type = parseChannelType(changeAction.roomtype),
                    name = changeAction.roomname,
                    welcomingSpeech = changeAction.welcomingSpeech,
                    coverUrl = changeAction.coverUrl ?: channelModel.currentChannel?.coverUrl
                )
            )
        }
    }

    /**
     * A full seat list replaces the seating. Otherwise a known user gets the new seatIndex, and an
     * unknown one is added from the incomplete info via makeComplete.
     */
    override fun onChangeSeat(sender: UserIncompleteInfo, lastSeatIndex: Int, seatedUser: List<ChannelUserBean>?) {
        if (seatedUser != null) {
            channelModel.handleSeatedUsers(seatedUser)
        } else {
            // also returns the found user, so the run block below executes only when findInChannel
            // returns null, not because of the update's result.
            channelModel.findInChannel(sender.userId)?.also {
                channelModel.handleChangeUserInfo(
                    user = it.copy(
                        seatIndex = sender.seatIndex
                    )
                )
            } ?: run {
                channelModel.handleChangeUserInfo(sender.makeComplete)
            }
        }
    }

    /**
     * Chat carries no state; it is forwarded with the optional addressed target.
     */
    override fun onChatMessage(sender: UserIncompleteInfo, target: UserIncompleteInfo?, message: String, phraseEffectUrl: String?) {
        channelListener?.onChatMessage(sender, target, message, phraseEffectUrl)
    }

    /**
     * Uses the full seat list when present, otherwise clears love counts locally; the listener is
     * notified in both cases.
     */
    override fun onClearLoveCount(sender: UserIncompleteInfo, seatedUser: List<ChannelUserBean>?) {
        if (seatedUser != null) {
            channelModel.handleSeatedUsers(seatedUser)
        } else {
            channelModel.handleClearLoveCount()
        }
        channelListener?.onClearLoveCount(sender)
    }

    /**
     * The emoji code is combined with its optional effect, and each drawn number is wrapped in
     * DrawNumber; null numbers stay null.
     */
    override fun onEmojiInSeat(sender: UserIncompleteInfo, emojiCode: String, emojiEffect: String?, dicePoint: Int?, numbers: List<Int>?, random: String?) {
        channelListener?.onEmojiInSeat(
            sender,
            emojiCode.wrapEmoji(emojiEffect),
            dicePoint,
            numbers?.map { ChannelModel.DrawNumber(it) },
            random
        )
    }

    /**
     * The target's seat is cleared whichever way forbidding is set, before the listener is told.
     */
    override fun onForbidJoinRoom(sender: UserIncompleteInfo, target: UserIncompleteInfo, forbidding: Boolean) {
        removeFromSeats(target.userId)
        channelListener?.onForbidJoinRoom(sender, target, forbidding)
    }

    /**
     * Without a ChannelBean the current channel is patched; currentChannel!! throws when no
     * channel is set, which the caller catches.
     */
    override fun onForbidPublicChat(sender: UserIncompleteInfo, forbidding: Boolean, channelInfo: ChannelBean?) {
        if (channelInfo != null) {
            channelModel.handleChannelBean(channelInfo)
        } else {
            channelModel.handleChangeChannelInfo(
                channelModel.currentChannel!!.copy(publicChatForbidden = forbidding)
            )
        }
        channelListener?.onForbidPublicChat(sender, forbidding)
    }

    /**
     * Only state is updated here; no listener is notified. canSendAudio is the inverse of
     * forbidding.
     */
    override fun onForbidSendAudio(sender: UserIncompleteInfo, target: UserIncompleteInfo, forbidding: Boolean, seatedUser: List<ChannelUserBean>?) {
        if (seatedUser != null) {
            channelModel.handleSeatedUsers(seatedUser)
        } else {
            channelModel.handleChangeUserInfo(target.userId) {
                it.copy(
                    canSendAudio = !forbidding
                )
            }
        }
    }

    /**
     * Mirrors onForbidSendAudio for the canSendMessage flag, again without notifying the listener.
     */
    override fun onForbidSendMessage(sender: UserIncompleteInfo, target: UserIncompleteInfo, forbidding: Boolean, seatedUser: List<ChannelUserBean>?) {
        if (seatedUser != null) {
            channelModel.handleSeatedUsers(seatedUser)
        } else {
            channelModel.handleChangeUserInfo(target.userId) {
                it.copy(
                    canSendMessage = !forbidding
                )
            }
        }
    }

    /**
     * Only the two animation URLs reach the listener.
     */
    override fun onJoinRoom(sender: UserIncompleteInfo, bubbleName: String?, bubbleAnimationUrl: String?, mountName: String?, mountAnimationUrl: String?) {
        channelListener?.onJoinRoom(
            sender,
            bubbleAnimationUrl,
            mountAnimationUrl
        )
    }

    /**
     * Same fallback as onChangeSeat: full list first, else update or add the sender with its seat.
     */
    override fun onJoinSeat(sender: UserIncompleteInfo, seatedUser: List<ChannelUserBean>?) {
        if (seatedUser != null) {
            channelModel.handleSeatedUsers(seatedUser)
        } else {
            channelModel.findInChannel(sender.userId)?.also {
                channelModel.handleChangeUserInfo(
                    user = it.copy(
                        seatIndex = sender.seatIndex
                    )
                )
            } ?: run {
                channelModel.handleChangeUserInfo(sender.makeComplete)
            }
        }
    }

    override fun onLeaveRoom(sender: UserIncompleteInfo) {
        channelListener?.onLeaveRoom(sender)
    }

    /**
     * Without a seat list, the sender's seatIndex is cleared.
     */
    override fun onLeaveSeat(sender: UserIncompleteInfo, lastSeatIndex: Int, seatedUser: List<ChannelUserBean>?) {
        if (seatedUser != null) {
            channelModel.handleSeatedUsers(seatedUser)
        } else {
            removeFromSeats(sender.userId)
        }
    }

    /**
     * lockUp is inverted into an enabled flag, so locking everything passes false.
     */
    override fun onLockAllSeats(sender: UserIncompleteInfo, lockUp: Boolean, channelInfo: ChannelBean?) {
        if (channelInfo != null) {
            channelModel.handleChannelBean(channelInfo)
        } else {
            channelModel.handleChangeAllSeats(!lockUp)
        }
    }

    /**
     * For example, locking seat 3 calls handleChangeSeatEnable(3, false); a ChannelBean, when
     * present, replaces this per-seat change.
     */
    override fun onLockSeat(sender: UserIncompleteInfo, seatIndex: Int, lockUp: Boolean, channelInfo: ChannelBean?) {
        if (channelInfo != null) {
            channelModel.handleChannelBean(channelInfo)
        } else {
            channelModel.handleChangeSeatEnable(seatIndex, !lockUp)
        }
    }

    override fun onMoveOutFromRoom(sender: UserIncompleteInfo, target: UserIncompleteInfo) {
        removeFromSeats(target.userId)
        channelListener?.onMoveOutFromRoom(sender, target)
    }

    override fun onPKResponseBroadcast(sender: UserIncompleteInfo, pkInfo: PKInfoBean?, accept: Boolean) {
        channelListener?.onPKResponseBroadcast(
            sender, accept
        )
    }

    /**
     * The PK info is stored before the listener receives its localized form.
     */
    override fun onPKStart(sender: UserIncompleteInfo, info: PKInfoBean) {
        Models.pkModel.handlePKInfo(info)
        channelListener?.onPKStart(
            sender,
            info.getLocalized()
        )
    }

    /**
     * Stored PK info is cleared with null, but the listener still gets the ending game's localized
     * info.
     */
    override fun onPKStop(sender: UserIncompleteInfo, info: PKInfoBean) {
        Models.pkModel.handlePKInfo(null)
        channelListener?.onPKStop(
            sender,
            info.getLocalized()
        )
    }

    /**
     * Trace for "p/abcd/{...}": the first "/" is at 1, so idx is 2; the next "/" is at 6, giving
     * actionId "abcd" and JSON from index 7 to the end, so slashes inside the JSON are kept. With
     * no "/" at all, endIdx is -1 and substring(0, -1) throws, which the catch below absorbs.
     */
    internal fun onReceiveMessage(userId: String, rawMessage: String) {
        try {
            // Layout: <prefix>/<actionId>/<json>
            var idx = 0
            var endIdx: Int
            idx = rawMessage.indexOf("/", idx) + 1
            endIdx = rawMessage.indexOf("/", idx)
            val jsoncontent = rawMessage.substring(endIdx + 1 until rawMessage.length)
            val actionId = rawMessage.substring(idx, endIdx)
            processMessage(actionId, jsoncontent)
        } catch (e: Exception) {
            // The message is dropped and the exception is not rethrown, so one malformed message
            // does not stop later ones; handlers may already have changed state before a failure.
            e.printStackTrace()
            BLog.e("MessageReceiver", e)
        }
    }

    override fun onRectifyRoom(sender: UserIncompleteInfo, duration: Long) {
        channelListener?.onRectifyRoom(sender, duration)
    }

    /**
     * Demotion to Visitor happens only if the user is currently Admin; for example a SuperAdmin
     * receiving this keeps their role.
     */
    override fun onRemoveFromAdmin(sender: UserIncompleteInfo, target: UserIncompleteInfo) {
        channelModel.handleChangeUserInfo(target.userId) {
            if (it.role == ChannelModel.Role.Admin) {
                it.copy(
                    role = ChannelModel.Role.Visitor
                )
            } else {
                it
            }
        }
        checkMyRoleChange(target)
        channelListener?.onRemoveFromAdmin(sender, target)
    }

    override fun onRemoveFromSuperAdmin(sender: UserIncompleteInfo, target: UserIncompleteInfo) {
        channelModel.handleChangeUserInfo(target.userId) {
            // Only a current SuperAdmin is reset to Visitor.
            if (it.role == ChannelModel.Role.SuperAdmin) {
                it.copy(
                    role = ChannelModel.Role.Visitor
                )
            } else {
                it
            }
        }
        checkMyRoleChange(target)
        channelListener?.onRemoveFromSuperAdmin(sender, target)
    }

    override fun onRemoveFromVip(sender: UserIncompleteInfo, target: UserIncompleteInfo) {
        channelModel.handleChangeUserInfo(target.userId) {
            // Only a current VIP is reset to Visitor.
            if (it.role == ChannelModel.Role.VIP) {
                it.copy(
                    role = ChannelModel.Role.Visitor
                )
            } else {
                it
            }
        }
        checkMyRoleChange(target)
        channelListener?.onRemoveFromVip(sender, target)
    }

    /**
     * Uses the full seat list when present, otherwise clears only the target's seat.
     */
    override fun onRemoveSeatedUser(sender: UserIncompleteInfo, target: UserIncompleteInfo, seatedUser: List<ChannelUserBean>?) {
        if (seatedUser != null) {
            channelModel.handleSeatedUsers(seatedUser)
        } else {
            removeFromSeats(target.userId)
        }
    }

    /**
     * A null seatIndex is how a user is marked as not seated.
     */
    private fun removeFromSeats(userId: String) {
        channelModel.handleChangeUserInfo(userId) {
            it.copy(seatIndex = null)
        }
    }

    /**
     * Without a seat list nothing changes.
     */
    override fun onSeatOwner(sender: UserIncompleteInfo, seatedUser: List<ChannelUserBean>?) {
        if (seatedUser != null) {
            channelModel.handleSeatedUsers(seatedUser)
        }
    }

    override fun onSeatUser(sender: UserIncompleteInfo, target: UserIncompleteInfo) {
        // Compares against the logged-in user from userModel; for any other target the message is
        // ignored and no state changes.
        if (target.userId == Models.userModel.loggedUser?.userId) {
            channelListener?.onInvitedToSeat(sender)
        }
    }

    override fun onSendGift(broadcast: SendGiftBroadcast, seatedUser: List<ChannelUserBean>?, pkInfo: PKInfoBean?) {
        // The whole update is skipped when connectionSwitch.gift is true; a null switch or a null
        // or false flag lets it run.
        if (Models.channelModel.connectionSwitch?.gift != true) {
            // A full seat list wins; otherwise each target's love count is increased by the gift's
            // love count, so two targets and 5 give each of them +5. Nothing changes when both are
            // absent.
            if (seatedUser != null) {
                channelModel.handleSeatedUsers(seatedUser)
            } else if (broadcast.giftLoveCount != null) {
                broadcast.targets.forEach {
                    // The lambda parameter is the user bean being copied, despite its name.
                    Models.channelModel.handleChangeUserInfo(it.userId) { loveCount ->
                        loveCount.copy(
                            loveCount = loveCount.loveCount + broadcast.giftLoveCount!!
                        )
                    }
                }
            }
            // PK info is applied whichever seat path ran, but only while the gift switch allows
            // it; no listener is notified for gifts.
            if (pkInfo != null) {
                Models.pkModel.handlePKInfo(pkInfo)
            }
        }
    }

    /**
     * Each tarot event with a game stores it in tarotModel before notifying, so the listener sees
     * the updated game.
     */
    override fun onTarotFinishRound(sender: UserIncompleteInfo, tarotGame: TarotGameBean) {
        Models.tarotModel.handleTarotGame(tarotGame)
        channelListener?.onTarotFinishRound(sender)
    }

    override fun onTarotFoldCards(sender: UserIncompleteInfo, tarotGame: TarotGameBean) {
        Models.tarotModel.handleTarotGame(tarotGame)
        channelListener?.onTarotFoldCards(
            sender
        )
    }

    /**
     * The dialog event carries no game, so only the listener is called.
     */
    override fun onTarotOpenDialog(sender: UserIncompleteInfo) {
        channelListener?.onTarotOpenDialog(
            sender
        )
    }

    override fun onTarotReadCards(sender: UserIncompleteInfo, tarotGame: TarotGameBean) {
        Models.tarotModel.handleTarotGame(tarotGame)
        channelListener?.onTarotReadCards(sender)
    }

    override fun onTarotShowCards(sender: UserIncompleteInfo, tarotGame: TarotGameBean) {
        Models.tarotModel.handleTarotGame(tarotGame)
        channelListener?.onTarotShowCards(
            sender
        )
    }

    override fun onTarotStartRound(sender: UserIncompleteInfo, tarotGame: TarotGameBean) {
        Models.tarotModel.handleTarotGame(tarotGame)
        channelListener?.onTarotStartRound(
            sender
        )
    }

    /**
     * The card is forwarded in localized form; no state changes.
     */
    override fun onUsePrivilegeCard(sender: UserIncompleteInfo, card: PrivilegeCardBean) {
        channelListener?.onUsePrivilegeCard(sender, card.getLocalized())
    }
}
