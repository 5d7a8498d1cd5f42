package com.garlerix.model

/**
 * Builds a visitor entry: it may type but not speak, sits at seat 0 and has no medals. The last
 * argument is passed positionally as null.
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
    isWearingMedals = false,
    isWearingGame = false,
    medals = emptyList(),
    isvip = 0,
    vipLevel = 0,
    birthday = birthday,
    null
)

/**
 * Converts the protocol bean. The role falls back to the first imgList entry. A permission flag is
 * true only for the string "1", and stays null when absent. Missing vipLevel, official and
 * accountId become 0, and a missing accountLevel becomes "COMMON".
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
        medals = medals?.map { it.localized },
        gameCard = gameCard?.localized,
        // 传递装扮信息
        pendantList = if (pendantList != null) {
            // A non-null pendantList takes precedence over the single pendantName/pendantIconUrl
            // fields, even when the list is empty.
            pendantList.map { ChannelModel.PendantEntity(it.dressName, it.dressIcon, it.effectUrl, it.level) }
        } else if (pendantIconUrl != null) {
            // Only the icon URL must be present here; the name and the effect and level fields may
            // be null.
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
        accountId = 0L,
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
        isWearingMedals = true,
        isWearingGame = false,
        medals = medals ?: emptyList(),
        isvip = isvip ?: 0,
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
        role = role?.protocolName,
        isvip = isvip == 1,
        vipLevel = vipLevel,
        accountLevel = accountLevel,
        official = official,
        syviNexInfo = syviNexInfo,
        allowToSpeak = if (canSendAudio == true) "1" else "0",
        allowToType = if (canSendMessage == true) "1" else "0",
        imgList = listOf((role ?: ChannelModel.Role.Visitor).protocolName),
        lovenum = loveCount,
        seat = seatIndex,
        medals = medals?.map {
            // These arguments are positional, so their order must follow the MedalTitleBean
            // constructor. wearing is sent as 1 or 0.
            MedalTitleBean(
                it.ownId, it.levelId, it.levelTitle, it.levelIconUrl, it.levelIconName, it.levelMinor,
                it.levelMajor, it.requiresPoints, it.currentPoints, it.id, it.name, if (it.wearing) 1 else 0,
                null, it.totalLevelNum, it.isActive
            )
        },
        gameCard = gameCard?.let {
            // The card's user id, avatar and name are taken from the outer user, not from the card
            // info.
            GameCardBean(
                userId = userId,
                userIconUrl = avatarUrl,
                userName = nickName,
                cardId = it.cardId,
                gameNickName = it.gameNickName,
                gameId = it.gameId,
                gameName = it.gameName,
                gameIconUrl = it.gameIconUrl,
                gameServerId = it.gameServer?.id,
                gameServerName = it.gameServer?.name,
                gameRankId = it.gameRank?.id,
                gameRankName = it.gameRank?.name,
                gameStyles = it.gameStyles.map { style ->
                    GameCardBean.GameStyleBean(
                        id = style.id,
                        name = style.name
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
 * Looks up the emoji by id in the online config. On a match, the config's icon and animation are
 * used and effectImg is ignored. With no match, or no config at all, the icon is null and
 * effectImg becomes the video.
 */
internal fun wrapEmoji(emojiCode: String, effectImg: String): MainModel.OnlineConfig.SeatEmoji {
    return Models.mainModel.onlineConfig?.emojis?.find { it.id == emojiCode }?.let {
        MainModel.OnlineConfig.SeatEmoji(null, iconUrl = it.iconUrl, id = emojiCode, videoUrl = it.animationUrl, playCount = 0, null)
    } ?: MainModel.OnlineConfig.SeatEmoji(null, iconUrl = null, id = emojiCode, videoUrl = effectImg, playCount = 0, null)
}

/**
 * Fields that UserInChannel does not hold come from the parameters. Their defaults match the
 * MessageUserBean defaults (vipLevel 0, accountLevel "COMMON", official 0), but isvip defaults to
 * null.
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
    pendantList = pendantList,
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
