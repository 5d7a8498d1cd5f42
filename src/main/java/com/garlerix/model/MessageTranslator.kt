package com.garlerix.model

/**
 * 通用消息接口
 */
interface MessageTranslator {
    /** 修复频道 */
    fun onRectifyRoom(sender: UserIncompleteInfo, duration: Long)

    /** 修改房间信息 */
    fun onChangeRoomInfo(sender: UserIncompleteInfo, changeAction: ActionChangeRoomInfo, channelInfo: ChannelBean)

    /** 修改麦位 */
    fun onChangeSeat(sender: UserIncompleteInfo, lastSeatIndex: Int, seatedUser: List<ChannelUserBean>)

    /** 麦位锁定或解锁 */
    fun onLockSeat(sender: UserIncompleteInfo, seatIndex: Int, lockUp: Boolean, channelInfo: ChannelBean)

    /** 全麦位锁定或解锁*/
    fun onLockAllSeats(sender: UserIncompleteInfo, lockUp: Boolean, channelInfo: ChannelBean)

    /** 封禁聊天室 */
    fun onBlockRoom(sender: UserIncompleteInfo)

    /** 禁止公聊状态变化 */
    fun onForbidPublicChat(sender: UserIncompleteInfo, forbidding: Boolean, channelInfo: ChannelBean)

    /** 禁止用户加入房间 */
    fun onForbidJoinRoom(sender: UserIncompleteInfo, target: UserIncompleteInfo, forbidding: Boolean)

    /** 禁止用户发言 */
    fun onForbidSendMessage(sender: UserIncompleteInfo, target: UserIncompleteInfo, forbidding: Boolean, seatedUser: List<ChannelUserBean>)

    /** 禁止用户上麦 */
    fun onForbidSendAudio(sender: UserIncompleteInfo, target: UserIncompleteInfo, forbidding: Boolean, seatedUser: List<ChannelUserBean>)

    /** 指定公聊助手 */
    fun onAppointAsVip(sender: UserIncompleteInfo, target: UserIncompleteInfo)
    /** 解除公聊助手 */
    fun onRemoveFromVip(sender: UserIncompleteInfo, target: UserIncompleteInfo)

    /** 指定房间管理员 */
    fun onAppointAsAdmin(sender: UserIncompleteInfo, target: UserIncompleteInfo)
    /** 解除房间管理员 */
    fun onRemoveFromAdmin(sender: UserIncompleteInfo, target: UserIncompleteInfo)

    /** 指定房超房管 */
    fun onAppointAsSuperAdmin(sender: UserIncompleteInfo, target: UserIncompleteInfo)
    /** 解除房间超级房管 */
    fun onRemoveFromSuperAdmin(sender: UserIncompleteInfo, target: UserIncompleteInfo)
    /** 房主接受上麦请求 */
    fun onSeatUser(sender: UserIncompleteInfo, target: UserIncompleteInfo)
    /** 用户上麦 */
    fun onJoinSeat(sender: UserIncompleteInfo, seatedUser: List<ChannelUserBean>)
    /** 用户下麦 */
    fun onLeaveSeat(sender: UserIncompleteInfo, lastSeatIndex: Int, seatedUser: List<ChannelUserBean>)
    /** 房主踢人下麦 */
    fun onRemoveSeatedUser(sender: UserIncompleteInfo, target: UserIncompleteInfo, seatedUser: List<ChannelUserBean>)
    /** 踢人出房间 */
    fun onMoveOutFromRoom(sender: UserIncompleteInfo, target: UserIncompleteInfo)

    /** 聊天消息 */
    fun onChatMessage(sender: UserIncompleteInfo, target: UserIncompleteInfo?, message: String?, phraseEffectUrl: String?)
    /** 麦位情侣关系变化 */
    fun onSeatOwner(sender: UserIncompleteInfo, seatedUser: List<ChannelUserBean>)
    /** 麦位情侣亲密度清零 */
    fun onClearLoveCount(sender: UserIncompleteInfo, seatedUser: List<ChannelUserBean>)

    /** 用户加入房间 */
    fun onJoinRoom(sender: UserIncompleteInfo, bubbleName: String, bubbleAnimationUrl: String?, mountName: String, mountAnimationUrl: String?)
    /** 用户离开房间 */
    fun onLeaveRoom(sender: UserIncompleteInfo)

    /** 麦位表情 */
    fun onEmojiInSeat(sender: UserIncompleteInfo, emojiCode: String, emojiEffect: String? = null, dicePoint: Int?, numbers: List<Int>?, random: String? = null)
    /** 赠送礼物 */
    fun onSendGift(broadcast: SendGiftBroadcast, seatedUser: List<ChannelUserBean>, pkInfo: PKInfoBean?)

    /** 使用特权道具卡 */
    fun onUsePrivilegeCard(sender: UserIncompleteInfo, card: PrivilegeCardBean)

    /** 塔罗牌同步展示状态 */
    fun onTarotShowCards(sender: UserIncompleteInfo, tarotGame: TarotGameBean)
    /** 塔罗牌同步开始占卜状态 */
    fun onTarotReadCards(sender: UserIncompleteInfo, tarotGame: TarotGameBean)
    /** 塔罗牌同步打开弹窗状态 */
    fun onTarotOpenDialog(sender: UserIncompleteInfo)
    /** 塔罗牌同步收牌状态 */
    fun onTarotFoldCards(sender: UserIncompleteInfo, tarotGame: TarotGameBean)
    /** 塔罗牌准备开始游戏 */
    fun onTarotStartRound(sender: UserIncompleteInfo, tarotGame: TarotGameBean)
    /** 塔罗牌结束游戏 */
    fun onTarotFinishRound(sender: UserIncompleteInfo, tarotGame: TarotGameBean)

    /** PK开始 */
    fun onPKStart(sender: UserIncompleteInfo, info: PKInfoBean)
    /** PK结束 */
    fun onPKStop(sender: UserIncompleteInfo, info: PKInfoBean)
    /** PK回应 */
    fun onPKResponseBroadcast(sender: UserIncompleteInfo, pkInfo: PKInfoBean, accept: Boolean)
}
