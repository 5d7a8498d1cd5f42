/*
 * Declares the callback interface for room events (seat changes, permission changes, chat, gifts,
 * tarot and PK rounds) and the converters between user representations. Incoming wire users
 * (MessageUserBean) become UserIncompleteInfo through localized, and makeComplete fills that with
 * defaults to give a ChannelModel.UserInChannel. Outgoing users go from UserInChannel through
 * incomplete and then protocol back to MessageUserBean. protocol writes a null permission flag as
 * "0", so a round trip through localized turns an unknown flag into false. wrapEmoji resolves
 * emoji codes against the online seat emoji config.
 */
package com.garlerix.model

/**
 * 通用消息接口
 */
interface MessageTranslator {
    /** 修复频道 */
    fun onRectifyRoom(sender: UserIncompleteInfo, duration: Long)

    /** 修改房间信息 */
    fun onChangeRoomInfo(sender: UserIncompleteInfo, changeAction: ActionChangeRoomInfo?, channelInfo: ChannelBean?)

    /** 修改麦位 */
    fun onChangeSeat(sender: UserIncompleteInfo, lastSeatIndex: Int, seatedUser: List<ChannelUserBean>?)

    /** 麦位锁定或解锁 */
    fun onLockSeat(sender: UserIncompleteInfo, seatIndex: Int, lockUp: Boolean, channelInfo: ChannelBean?)

    /** 全麦位锁定或解锁*/
    fun onLockAllSeats(sender: UserIncompleteInfo, lockUp: Boolean, channelInfo: ChannelBean?)

    /** 封禁聊天室 */
    fun onBlockRoom(sender: UserIncompleteInfo)

    /** 禁止公聊状态变化 */
    fun onForbidPublicChat(sender: UserIncompleteInfo, forbidding: Boolean, channelInfo: ChannelBean?)

    /** 禁止用户加入房间 */
    fun onForbidJoinRoom(sender: UserIncompleteInfo, target: UserIncompleteInfo, forbidding: Boolean)

    /** 禁止用户发言 */
    fun onForbidSendMessage(sender: UserIncompleteInfo, target: UserIncompleteInfo, forbidding: Boolean, seatedUser: List<ChannelUserBean>?)

    /** 禁止用户上麦 */
    fun onForbidSendAudio(sender: UserIncompleteInfo, target: UserIncompleteInfo, forbidding: Boolean, seatedUser: List<ChannelUserBean>?)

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
    fun onJoinSeat(sender: UserIncompleteInfo, seatedUser: List<ChannelUserBean>?)
    /** 用户下麦 */
    fun onLeaveSeat(sender: UserIncompleteInfo, lastSeatIndex: Int, seatedUser: List<ChannelUserBean>?)
    /** 房主踢人下麦 */
    fun onRemoveSeatedUser(sender: UserIncompleteInfo, target: UserIncompleteInfo, seatedUser: List<ChannelUserBean>?)
    /** 踢人出房间 */
    fun onMoveOutFromRoom(sender: UserIncompleteInfo, target: UserIncompleteInfo)

    /** 聊天消息 */
    fun onChatMessage(sender: UserIncompleteInfo, target: UserIncompleteInfo?, message: String, phraseEffectUrl: String?)
    /** 麦位情侣关系变化 */
    fun onSeatOwner(sender: UserIncompleteInfo, seatedUser: List<ChannelUserBean>?)
    /** 麦位情侣亲密度清零 */
    fun onClearLoveCount(sender: UserIncompleteInfo, seatedUser: List<ChannelUserBean>?)

    /** 用户加入房间 */
    fun onJoinRoom(sender: UserIncompleteInfo, bubbleName: String?, bubbleAnimationUrl: String?, mountName: String?, mountAnimationUrl: String?)
    /** 用户离开房间 */
    fun onLeaveRoom(sender: UserIncompleteInfo)

    /** 麦位表情 */
    fun onEmojiInSeat(sender: UserIncompleteInfo, emojiCode: String, emojiEffect: String? = null, dicePoint: Int?, numbers: List<Int>?, random: String? = null)
    /** 赠送礼物 */
    fun onSendGift(broadcast: SendGiftBroadcast, seatedUser: List<ChannelUserBean>?, pkInfo: PKInfoBean?)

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
    fun onPKResponseBroadcast(sender: UserIncompleteInfo, pkInfo: PKInfoBean?, accept: Boolean)
}

/**
 * Builds the channel entry for a user who has not joined yet: a visitor on seat 0 who may type but
 * not speak, with no medals, VIP, family ownership or avatar dress; only the IDs, avatar, gender,
 * nickname and birthday are copied.
 */
fun UserModel.User.channel() = ChannelModel.UserInChannel(
    userId = userId,
    accountId = accountId,
    canSendAudio = false,
    canSendMessage = true,
    role = ChannelModel.Role.Visitor,
    isFamilyOwner = false,
    avatarUrl = avatarUrl,
    avatarDressUrl = null,
    avatarDressSvga = null,
    gender = gender,
    nickName = nickName,
    seatIndex = 0,
    loveCount = 0,
    isInChannel = false,
    isRobot = false,
    medals = emptyList(),
    vip = 0,
    vipLevel = 0,
    birthday = birthday,
    null
)

/**
 * Translates a wire user into UserIncompleteInfo. The string permission flags map "1" to true, any
 * other value to false and an absent value to null. isvip becomes 1 only when it is true, and a
 * missing vipLevel, official, accountId or accountLevel falls back to 0, 0, 0 or "COMMON".
 */
internal val MessageUserBean.localized
    get() = UserIncompleteInfo(
        userId = id,
        nickName = name,
        avatarUrl = icon_Url,
        avatarDressUrl = avatarDressUrl,
        avatarDressSvga = dressIconSvga,
        // 没有角色时取 imgList 的第一项
        role = (role ?: imgList?.getOrNull(0))?.let { parseRole(it) },
        canSendMessage = allowToType?.equals("1"),
        canSendAudio = allowToSpeak?.equals("1"),
        loveCount = lovenum,
        seatIndex = seat,
        isvip = if (isvip == true) 1 else 0,
        medals = medals?.map { it.getLocalized() },
        gameCard = gameCard?.getLocalized(),
        // 传递装扮信息
        pendantList = if (pendantList != null) {
            // A non-null pendantList takes precedence even when it is empty, so the single legacy
            // pendant fields are then ignored; each entry keeps its name, icon, effect and level.
            pendantList.mapTo(mutableListOf()) { ChannelModel.PendantEntity(it.dressName, it.dressIcon, it.effectUrl, it.level) }
        } else if (pendantIconUrl != null) {
            // Legacy fallback: only an icon URL is required, giving a one-item list with the
            // pendant name and no effect or level; when neither source is present the list is
            // null.
            arrayListOf(ChannelModel.PendantEntity(pendantName, pendantIconUrl, null, null))
        } else null,
        taillightName = taillightName,
        taillightIconUrl = taillightIconUrl,
        taillightApproach = taillightApproach,
        taillightBackgroudUrl = taillightBackgroudUrl,
        bubbleBgUrl = bubbleBgUrl,
        bubbleEffectUrl = bubbleEffectUrl,
        // 传递vip等级
        vipLevel = vipLevel ?: 0,
        // 官方号标识
        official = official ?: 0,
        // 用户ID
        accountId = accountId ?: 0L,
        // 账号等级
        accountLevel = accountLevel ?: "COMMON",
        // 装扮信息
        syviNexInfo = syviNexInfo
    )

/**
 * 补全现有信息
 */
internal val UserIncompleteInfo.makeComplete
    get() = ChannelModel.UserInChannel(
        userId = userId,
        accountId = accountId,
        canSendAudio = canSendAudio ?: false,
        canSendMessage = canSendMessage ?: false,
        role = role ?: ChannelModel.Role.Visitor,
        isFamilyOwner = isFamilyOwner ?: false,
        avatarUrl = avatarUrl ?: "",
        avatarDressUrl = avatarDressUrl,
        avatarDressSvga = avatarDressSvga,
        gender = UserModel.Gender.Male,
        nickName = nickName ?: "null",
        seatIndex = seatIndex,
        loveCount = loveCount ?: 0,
        isInChannel = true,
        isRobot = false,
        medals = medals ?: emptyList(),
        vip = isvip ?: 0,
        vipLevel = vipLevel,
        birthday = null,
        null
    )

/**
 * 补全协议字段
 */
internal val UserIncompleteInfo.protocol
    get() = MessageUserBean(
        id = userId,
        accountId = accountId,
        name = nickName,
        icon_Url = avatarUrl,
        avatarDressUrl = avatarDressUrl,
        dressIconSvga = avatarDressSvga,
        role = role?.getProtocolName(),
        isvip = isvip == 1,
        vipLevel = vipLevel,
        accountLevel = accountLevel,
        official = official,
        syviNexInfo = syviNexInfo,
        allowToSpeak = if (canSendAudio == true) "1" else "0",
        allowToType = if (canSendMessage == true) "1" else "0",
        imgList = listOf((role ?: ChannelModel.Role.Visitor).getProtocolName()),
        lovenum = loveCount,
        seat = seatIndex,
        medals = medals?.map {
            // Each medal is rebuilt positionally; the wearing Boolean is sent as 1 or 0, and the
            // thirteenth argument is always null.
            MedalTitleBean(
                it.ownId, it.levelId, it.levelTitle, it.levelIconUrl, it.levelIconName, it.levelMinor,
                it.levelMajor, it.requiresPoints, it.currentPoints, it.id, it.name, if (it.wearing) 1 else 0,
                null, it.totalLevelNum, it.isActive
            )
        },
        gameCard = gameCard?.let {
            // The game card carries the outer user's ID, avatar and nickname rather than fields of
            // the card; the server and rank IDs and names are null when those parts are absent.
            GameCardBean(
                userId = userId,
                avatarUrl = avatarUrl,
                nickname = nickName,
                gameCardId = it.cardId,
                gameNickname = it.gameNickName,
                gameMenuid = it.gameId,
                gameName = it.gameName,
                gameIcon = it.gameIconUrl,
                zoneMenuid = it.gameServer?.id,
                zoneName = it.gameServer?.name,
                danMenuid = it.gameRank?.id,
                danName = it.gameRank?.name,
                gameStyles = it.gameStyles.map { style ->
                    GameCardBean.GameStyleBean(
                        gameStyleId = style.id,
                        gameStyleName = style.name
                    )
                }
            )
        },
        pendantName = pendantList?.firstOrNull()?.name,
        pendantIconUrl = pendantList?.firstOrNull()?.iconUrl,
        pendantList = pendantList?.map { MedalListResponseBean.PendantInfo(it.name, it.iconUrl, it.effectUrl, it.level) },
        taillightName = taillightName,
        taillightIconUrl = taillightIconUrl,
        taillightApproach = taillightApproach,
        taillightBackgroudUrl = taillightBackgroudUrl,
        bubbleBgUrl = bubbleBgUrl,
        bubbleEffectUrl = bubbleEffectUrl
    )

/**
 * Resolves a seat emoji code to a displayable entry by searching every configured emoji group for
 * a matching id.
 */
internal fun String.wrapEmoji(effectImg: String?): MainModel.OnlineConfig.SeatEmoji {
    val emojiCode = this
    // When the code is configured, its icon and video come from the config and effectImg is
    // ignored, so a code "x" found with videoUrl v plays v even if effectImg differs.
    return Models.mainModel.onlineConfig?.seatEmojis?.flatMap { it.emojis }?.find { it.id == emojiCode }?.let {
        // An unknown code, or an online config that is not loaded yet, gives an entry with no icon
        // whose video is effectImg, possibly null; playCount always starts at 0.
        MainModel.OnlineConfig.SeatEmoji(null, iconUrl = it.iconUrl, id = emojiCode, videoUrl = it.videoUrl, playCount = 0, null)
    } ?: MainModel.OnlineConfig.SeatEmoji(null, iconUrl = null, id = emojiCode, videoUrl = effectImg, playCount = 0, null)
}

/**
 * Reduces a channel user to UserIncompleteInfo for sending. Fields the channel user lacks, such as
 * VIP, medals, game card, taillight, bubble and pendants, come from the arguments and default to
 * absent, 0 or "COMMON". The pendant list is copied into a new mutable list.
 */
fun ChannelModel.UserInChannel.incomplete(
    isvip: Int? = null,
    vipLevel: Int = 0,
    accountLevel: String = "COMMON",
    official: Int = 0,
    syviNexInfo: SyviNexInfo? = null,
    medals: List<UserModel.MetalInfo>? = null,
    gameCard: UserModel.GameCardInfo? = null,
    taillightName: String? = null,
    taillightIconUrl: String? = null,
    taillightApproach: String? = null,
    taillightBackgroudUrl: String? = null,
    bubbleBgUrl: String? = null,
    bubbleEffectUrl: String? = null,
    pendantList: List<ChannelModel.PendantEntity>? = null
) = UserIncompleteInfo(
    userId = userId,
    accountId = accountId,
    nickName = nickName,
    avatarUrl = avatarUrl,
    avatarDressUrl = avatarDressUrl,
    avatarDressSvga = avatarDressSvga,
    role = role,
    canSendMessage = canSendMessage,
    canSendAudio = canSendAudio,
    loveCount = loveCount,
    seatIndex = seatIndex,
    isvip = isvip,
    medals = medals,
    gameCard = gameCard,
    pendantList = pendantList?.toMutableList(),
    taillightName = taillightName,
    taillightIconUrl = taillightIconUrl,
    taillightApproach = taillightApproach,
    taillightBackgroudUrl = taillightBackgroudUrl,
    bubbleBgUrl = bubbleBgUrl,
    bubbleEffectUrl = bubbleEffectUrl,
    // 传递vip等级
    vipLevel = vipLevel,
    // 官方号标识
    official = official,
    // 账号等级
    accountLevel = accountLevel,
    // 装扮信息
    syviNexInfo = syviNexInfo
)

