/*
 * Turns response beans into the app's model objects through extension functions, most of them
 * named getLocalized, and a few (getProtocol, getProtocolName) turn model values back into the
 * codes the beans carry. Most converters copy fields in constructor order, turn integer flags into
 * booleans by comparing them to a fixed code (usually 1), and map integer or string codes to model
 * values, with an else branch for codes not listed. Nested beans go through their own converter,
 * so one call such as TargetInfoBean.getLocalized also runs the user, medal, level and game-card
 * converters. The functions keep no state between calls and build new model objects on every call.
 * The parse helpers for channel type, gender and role are shared by several converters, and two
 * private helpers group play-with zone and duan configs by parent id.
 */
package com.garlerix.model

/**
 * stage and roundId are copied as they are. toMutableList always builds a new list, so adding or
 * removing seats on the returned TarotGameBean leaves the response's own seat list unchanged,
 * although both lists hold the same seat objects.
 */
fun TarotCommonResponse.getGameBean(): TarotGameBean {
    return TarotGameBean(
        stage,
        roundId,
        seats.toMutableList()
    )
}

/**
 * Link codes: 1 is ChannelId, 2 is WebUrl, 3 is RankingsPage, and any other code is Unknown.
 * ActivityBean.getLocalized uses a different table in which 1 means WebUrl, so these two mappings
 * must not be merged.
 */
fun BannerBean.getLocalized(): MainModel.Banner {
    return MainModel.Banner(barnerTitle, barnerImgUrl, when (barnerLinkType) {
        1 -> MainModel.Banner.LinkType.ChannelId
        2 -> MainModel.Banner.LinkType.WebUrl
        3 -> MainModel.Banner.LinkType.RankingsPage
        else -> MainModel.Banner.LinkType.Unknown
    }, barnerLinkValue)
}

/**
 * Only the fields a channel row needs are copied. The final argument is always 0 and is not read
 * from the item.
 */
fun RankingsResponse.RankingItem.getLocalizedAsChannel(): MainModel.ChannelInRanking {
    return MainModel.ChannelInRanking(
        channelId,
        name,
        avatarUrl,
        gloryValue,
        rank,
        vip,
        0
    )
}

/**
 * userId!! throws NullPointerException when the item has no user id, so call this only on user
 * rankings. A null name becomes "", gender is always Unknown, and a rank of 0 becomes null while
 * any other rank stays as it is (3 stays 3). The medal list is always empty and the next three
 * arguments are fixed (0, 0, null). The lover fields and reportDateTime are passed through
 * unchanged.
 */
fun RankingsResponse.RankingItem.getLocalizedAsUser(): MainModel.UserInRankings {
    return MainModel.UserInRankings(
        userId!!,
        name ?: "",
        UserModel.Gender.Unknown,
        avatarUrl,
        gloryValue,
        gapGloryValue,
        rank.let { if (it == 0) null else rank },
        emptyList(),
        0,
        0,
        null,
        loverAccountId,
        loverAvatarUrl,
        loverName,
        loverUserId,
        reportDateTime
    )
}

/**
 * Suit codes are Spades 0, Hearts 1, Clubs 2, Diamonds 3, the same table
 * TarotCardBean.getLocalized reads. With no else branch, this when must cover every suit, so a new
 * suit fails to compile until it is given a code here.
 */
fun TarotModel.TarotCard.getProtocol(): TarotCardBean {
    return TarotCardBean(point, when (suit) {
        TarotModel.TarotSuit.Spades -> 0
        TarotModel.TarotSuit.Hearts -> 1
        TarotModel.TarotSuit.Clubs -> 2
        TarotModel.TarotSuit.Diamonds -> 3
    })
}

/**
 * parseRole reverses this mapping for all eight roles, so a role turned into its name and parsed
 * back comes out unchanged. With no else branch, a new role fails to compile until it is mapped
 * here.
 */
fun ChannelModel.Role.getProtocolName(): String {
    return when (this) {
        ChannelModel.Role.Visitor -> "NORMAL"
        ChannelModel.Role.VIP -> "VIP"
        ChannelModel.Role.Owner -> "OWNER"
        ChannelModel.Role.Admin -> "ADMIN"
        ChannelModel.Role.SuperAdmin -> "SUPER_ADMIN"
        ChannelModel.Role.InBlackList -> "BLACKLIST"
        ChannelModel.Role.FamilyDeputyOwner -> "FAMILY_DEPUTYCHIEF"
        ChannelModel.Role.FamilyOwner -> "FAMILY_OWNER"
    }
}

/**
 * current, pages, size and total are copied unchanged, and records are mapped one by one through
 * transform in their original order. An empty records list gives an empty page, and transform is
 * never called.
 */
fun <T, R> PageBean<T>.localized(transform: (T) -> R): MainModel.Page<R> {
    return MainModel.Page(
        current,
        pages,
        size,
        total,
        records.map(transform)
    )
}

/**
 * The match is exact and case-sensitive, so "video" or an empty name gives Unknown. This reverses
 * Type.getProtocolName: that function writes "Unknown" for Unknown, and here that string falls
 * through to else, which also gives Unknown.
 */
fun parseChannelType(name: String): ChannelModel.Type {
    return when (name) {
        "MINI_GAME" -> ChannelModel.Type.MiniGame
        "KAI_HEI" -> ChannelModel.Type.Game
        "VIDEO" -> ChannelModel.Type.WatchTv
        "YU_LE" -> ChannelModel.Type.Chat
        else -> ChannelModel.Type.Unknown
    }
}

/**
 * 1 gives Male, 2 gives Female, and every other value, including the 0 that UserInSearchBean
 * substitutes for null, gives Unknown. Several converters below repeat this table inline instead
 * of calling this function.
 */
fun parseGender(value: Int): UserModel.Gender {
    return when (value) {
        1 -> UserModel.Gender.Male
        2 -> UserModel.Gender.Female
        else -> UserModel.Gender.Unknown
    }
}

/**
 * Any name not listed falls back to Visitor, the same result as "NORMAL". An unknown role
 * therefore looks like an ordinary visitor to callers, with no Unknown case to detect.
 */
fun parseRole(protocolName: String): ChannelModel.Role {
    return when (protocolName) {
        "NORMAL" -> ChannelModel.Role.Visitor
        "FAMILY_OWNER" -> ChannelModel.Role.FamilyOwner
        "FAMILY_DEPUTYCHIEF" -> ChannelModel.Role.FamilyDeputyOwner
        "BLACKLIST" -> ChannelModel.Role.InBlackList
        "VIP" -> ChannelModel.Role.VIP
        "ADMIN" -> ChannelModel.Role.Admin
        "OWNER" -> ChannelModel.Role.Owner
        "SUPER_ADMIN" -> ChannelModel.Role.SuperAdmin
        else -> ChannelModel.Role.Visitor
    }
}

/**
 * Groups duan configs by parentId and keeps input order inside each group. mutableMapOf gives a
 * LinkedHashMap, so keys stay in the order they first appear. For example, (parent 1, duan 10),
 * (parent 2, duan 20), (parent 1, duan 11) gives {1: [10, 11], 2: [20]}. An empty input gives an
 * empty map.
 */
private fun transitionPlayWithDuanConfigsToMap(duanConfigs: List<DuanConfig>): Map<Int, MutableList<PlayWithModel.GameSpecConfig>> {

    val map = mutableMapOf<Int, MutableList<PlayWithModel.GameSpecConfig>>()
    duanConfigs.forEach {
        // The first config seen for a parent id creates that parent's list. The else branch runs
        // only after the key already holds a list, which is what the !! below depends on.
        if (map[it.parentId] == null) {
            map[it.parentId] = mutableListOf(PlayWithModel.GameSpecConfig(it.duanId, it.name))
        } else {
            map[it.parentId]!!.add(PlayWithModel.GameSpecConfig(it.duanId, it.name))
        }
    }
    return map

}

/**
 * Works exactly like the duan grouping above, except that each entry uses zoneId as its id. For
 * example, (parent 5, zone 1), (parent 5, zone 2) gives {5: [1, 2]}.
 */
private fun transitionPlayWithQufuConfigsToMap(qufuConfigs: List<QufuConfig>): Map<Int, MutableList<PlayWithModel.GameSpecConfig>> {

    val map = mutableMapOf<Int, MutableList<PlayWithModel.GameSpecConfig>>()
    qufuConfigs.forEach {
        if (map[it.parentId] == null) {
            map[it.parentId] = mutableListOf(PlayWithModel.GameSpecConfig(it.zoneId, it.name))
        } else {
            map[it.parentId]!!.add(PlayWithModel.GameSpecConfig(it.zoneId, it.name))
        }
    }
    return map

}

/**
 * The bean does not carry announcement or announcementTime, so the caller passes them in, and both
 * default to null. A null declaration or avatarUrl becomes "".
 */
fun FamilyInfoBean.localized(
    announcement: String? = null,
    announcementTime: Long? = null
): FamilyModel.FamilyInfo {
    return FamilyModel.FamilyInfo(
        id,
        accountId,
        name,
        this.declaration ?: "",
        this.avatarUrl ?: "",
        memberCount,
        ownerId,
        ownerAccountId,
        announcement,
        announcementTime,
        this.channelCount
    )
}

/**
 * Activity link codes: 1 is WebUrl, 2 is HalfWeb, and any other code is Unknown. This table
 * differs from the one in BannerBean.getLocalized.
 */
fun ActivityBean.getLocalized(): ChannelModel.Banner {
    return ChannelModel.Banner(title, imgUrl, when (linkType) {
        1 -> ChannelModel.Banner.LinkType.WebUrl
        2 -> ChannelModel.Banner.LinkType.HalfWeb
        else -> ChannelModel.Banner.LinkType.Unknown
    }, linkValue)
}

/**
 * Unknown is written as the literal "Unknown", which parseChannelType sends back to Unknown
 * through its else branch.
 */
fun ChannelModel.Type.getProtocolName(): String {
    return when (this) {
        ChannelModel.Type.Game -> "KAI_HEI"
        ChannelModel.Type.Chat -> "YU_LE"
        ChannelModel.Type.MiniGame -> "MINI_GAME"
        ChannelModel.Type.WatchTv -> "VIDEO"
        ChannelModel.Type.Unknown -> "Unknown"
    }
}

/**
 * Named and positional arguments are mixed here, so the positional ones must stay in the
 * constructor's parameter order. lockedStatus 1 and pkStatus 1 become true. Null owner nickname
 * and avatar become "". labels is a comma-separated string, so "a,b" gives ["a", "b"] and null
 * gives an empty list. A null seat list also becomes empty.
 */
fun ChannelInSearchBean.getLocalized(): MainModel.ChannelInfoInSearch {
    return MainModel.ChannelInfoInSearch(
        avatarUrl, channelId, channelName, type = parseChannelType(channelType),
        isLocked = lockedStatus == 1, onlineNumber, displayNumber, status, ownerAccountid, falseOnlineNumber, ownerNickname
            ?: "", ownerAvatarUrl ?: "", ownerId,
        gameName, labelBackgroundImg2, labelBackgroundImgNew, labelName,
        labels?.split(",") ?: emptyList(), colourType, isChannelPkOn = pkStatus == 1, videoName = videoName,
        usersInSeat = usersInseat?.map {
            // Each seated user is copied field by field. gender is passed through as its raw value
            // and does not go through parseGender.
            MainModel.UsersInseat(
                channelId = it.channelId,
                userId = it.userId,
                accountId = it.accountId,
                nickname = it.nickname,
                avatarUrl = it.avatarUrl,
                status = it.status,
                seat = it.seat,
                gender = it.gender
            )
        } ?: emptyList(),
        roomFrame = roomFrame, roomFrameEffect = roomFrameEffect
    )

}

/**
 * Null text fields become "". A null gender is replaced by 0 before parsing, so it comes out as
 * Unknown.
 */
fun UserInSearchBean.getLocalized(): MainModel.UserInfoInSearch {
    return MainModel.UserInfoInSearch(
        userId = userId,
        accountId = accountId,
        avatarUrl = avatarUrl ?: "",
        birthday = birthday ?: "",
        gender = parseGender(gender ?: 0),
        nickname = nickname ?: "",
        signature = signature ?: "",
        targetId = targetId,
        targetName = targetName,
    )
}

/**
 * allowToSpeak 1 and allowToType 1 become true. powerType goes through parseRole, so unknown names
 * become Visitor, and isFamilyOwner is true for any channelPowerType other than 0. The dress
 * fields are null when syviNexInfo is null. seatIndex keeps only 0 to 8: seat 3 stays 3, while 9,
 * 99 or -1 become null.
 */
fun ChannelUserBean.getLocalized(): ChannelModel.UserInChannel {
    return ChannelModel.UserInChannel(
        userId = userId,
        accountId = accountId,
        canSendAudio = allowToSpeak == 1,
        canSendMessage = allowToType == 1,
        role = parseRole(powerType),
        isFamilyOwner = channelPowerType != 0,
        avatarUrl = avatarUrl,
        avatarDressUrl = syviNexInfo?.dressIcon,
        avatarDressSvga = syviNexInfo?.dressIconSvga,
        gender = when (gender) {
            // This is the same gender table as parseGender, written inline.
            1 -> UserModel.Gender.Male
            2 -> UserModel.Gender.Female
            else -> UserModel.Gender.Unknown
        },
        nickName = nickname,
        seatIndex = if (seat == 99 || seat < 0 || seat > 8) null else seat,
        loveCount = lovenum,
        isInChannel = status == 1,
        isRobot = robot == 1,
        medals = userMedalList?.map(MedalTitleBean::getLocalized) ?: emptyList(),
        vip = vip,
        0,
        null,
        pointId = pointId
    )
}

/**
 * An index of 0 becomes a null rank, so 0 means unranked. A null nickname becomes "", null medals
 * become an empty list, and gender goes through parseGender.
 */
fun UserInRankingBean.getLocalized(): MainModel.UserInRankings {
    return MainModel.UserInRankings(
        userId,
        this.nickname ?: "",
        gender = parseGender(gender),
        avatarUrl = this.avatarUrl,
        giftValue = giftValue,
        this.differGiftValue,
        if (this.index == 0) null else this.index,
        this.userMedalList?.map(MedalTitleBean::getLocalized) ?: emptyList(),
        this.vip,
        this.level,
        this.birthday
    )
}

/**
 * labels is checked for emptiness before splitting because "".split(",") returns [""], which would
 * be one blank label. A null falseOnlineNumber becomes 0. showRankings is true only for 1. The
 * argument built from publicScreenStatus is true for every value except 1, including 0.
 */
fun ChannelBean.getLocalized(): ChannelModel.ChannelInfo {
    return ChannelModel.ChannelInfo(
        avatarUrl,
        coverUrl,
        this.activeCoverUrl,
        channelId,
        channelName,
        channelPwd,
        type = parseChannelType(channelType),
        isLocked = lockedStatus == 1,
        onlineCount = onlineNumber,
        this.falseOnlineNumber ?: 0,
        ownerId = ownerId,
        welcomingSpeech = welcomingSpeech,
        showRankings = showRankings == 1,
        gameName,
        labels = if (this.labels.isNotEmpty()) this.labels.split(",") else emptyList(),
        this.labelName,
        this.tag,
        this.miniGameUrl,
        this.ownerNickname,
        this.ownerAccountid,
        this.publicScreenStatus != 1,
        layoutType = layoutType
    )
}

/**
 * adminFlag 1 sets isPolice, and gender uses the inline table shared with parseGender. The bean's
 * contryId feeds countryId. The remaining fields are copied as they are.
 */
fun UserBean.getLocalized(): UserModel.User {
    return UserModel.User(
        userId = userId,
        accountId = accountId,
        accountLevel = accountLevel,
        isPolice = adminFlag == 1,
        avatarUrl = avatarUrl,
        birthday = birthday,
        gender = when (gender) {
            1 -> UserModel.Gender.Male
            2 -> UserModel.Gender.Female
            else -> UserModel.Gender.Unknown
        },
        nickName = nickname,
        signature = signature,
        followerCount = followers,
        followingCount = following,
        coverUrl = coverUrl,
        alias = alias,
        countryId = contryId,
        countryName = countryName,
        friend = friend,
        mobilePhone = mobilePhone,
        mobilephoneBinding = mobilephoneBinding,
        zodiac = zodiac,
        occupation = occupation,
        official = official,
    )
}

/**
 * All fields are copied, and the id goes last as a positional argument.
 */
fun CountryListBean.getLocalized(): UserModel.CountryInfo {
    return UserModel.CountryInfo(
        countryCode = countryCode,
        countryEnName = countryEnName,
        countryZhCnName = countryZhCnName,
        countryZhTwName = countryZhTwName,
        mobilePrefix = mobilePrefix,
        en_US = en_US,
        zh_CN = zh_CN,
        zh_TW = zh_TW,
        id
    )
}

/**
 * count is always null for gifts from this list, unlike backpack gifts. timedCornerMark 1 sets the
 * flash-sale flag, and showPop 1 becomes true.
 */
fun ListGiftBean.getLocalized(): UserModel.GiftInfo {
    return UserModel.GiftInfo(
        count = null,
        name,
        iconUrl,
        cornerIcon,
        id,
        value,
        this.effects,
        this.timedCornerMark == 1,
        this.bannerType,
        bannerStyle,
        bannerContent,
        showPop == 1,
        this.classify
    )
}

/**
 * count comes from the backpack entry. The corner icon, effects and flash-sale argument are always
 * null here. showPop 1 becomes true.
 */
fun BackpackGiftBean.getLocalized(): UserModel.GiftInfo {
    return UserModel.GiftInfo(
        count = count,
        name,
        iconUrl,
        null,
        giftId = giftId,
        value,
        null,
        null,
        this.bannerType,
        bannerStyle,
        bannerContent,
        showPop == 1,
        this.classify
    )
}

/**
 * Only count, name, icon, id, the flash-sale flag and classify are filled from the bean, and every
 * other field is set to null.
 */
fun ReceivedGiftBean.getLocalized(): UserModel.GiftInfo {
    return UserModel.GiftInfo(
        count = this.giftCount,
        name = this.giftName,
        iconUrl = this.giftIconUrl,
        cornerIconUrl = null,
        giftId = this.giftId,
        value = null,
        effects = null,
        flashSale = this.timedCornerMark == 1,
        bannerType = null,
        bannerStyle = null,
        bannerContent = null,
        showPop = null,
        classify = this.classify
    )
}


/**
 * The current level, next level and each entry of the level list are copied field by field into
 * their model types. A null current or next level stays null. A null userGiftWallLevels also stays
 * null rather than becoming an empty list, so callers must handle null.
 */
fun CountGiftBean.getLocalized(): UserModel.CountGiftInfo {
    return UserModel.CountGiftInfo(
        myGiftNum = this.myGiftNum,
        allGiftNum = this.allGiftNum,
        currentUserGiftWallLevel = this.currentUserGiftWallLevel?.let {
            UserModel.CurrentUserGiftWallLevel(
                endLevelValue = it.endLevelValue,
                id = it.id,
                levelIcon = it.levelIcon,
                levelNum = it.levelNum,
                levelTitle = it.levelTitle,
                startLevelValue = it.startLevelValue
            )
        },
        differ = this.differ,
        nextGiftNum = this.nextGiftNum,
        nextUserGiftWallLevel = this.nextUserGiftWallLevel?.let {
            UserModel.NextUserGiftWallLevel(
                endLevelValue = it.endLevelValue,
                id = it.id,
                levelIcon = it.levelIcon,
                levelNum = it.levelNum,
                levelTitle = it.levelTitle,
                startLevelValue = it.startLevelValue
            )
        },
        rate = this.rate,
        userGiftWallLevels = this.userGiftWallLevels?.map {
            UserModel.UserGiftWallLevel(
                endLevelValue = it.endLevelValue,
                id = it.id,
                levelIcon = it.levelIcon,
                levelNum = it.levelNum,
                levelTitle = it.levelTitle,
                startLevelValue = it.startLevelValue
            )

        }
    )

}

/**
 * Every field is copied positionally, so the order must match the GiftRecord constructor.
 */
fun ChannelGiftRecordsResponse.GiftRecordBean.getLocalized(): ChannelModel.GiftRecord {
    return ChannelModel.GiftRecord(
        this.id,
        this.userId,
        this.nickname,
        this.avatarUrl,
        this.targetUserId,
        this.targetNickname,
        this.giftId,
        this.giftCount,
        this.giftName,
        this.giftIcon
    )
}

/**
 * medalId!! and medalName!! throw NullPointerException when either is missing. showState 1 becomes
 * true. The next-level info is built only when nextUserMedalLevelVo is present. A null
 * totalLevelNum becomes 0 and a null isActive becomes 1.
 */
fun MedalTitleBean.getLocalized(): UserModel.MetalInfo {
    return UserModel.MetalInfo(
        medalId!!,
        userMedalId,
        medalName!!,
        medalLevelIndex,
        medalLevelNum,
        medalLevelId,
        medalLevelTitle,
        medalLevelIcon,
        medalIndex,
        empiricalValue,
        startLevelValue,
        showState == 1,
        nextUserMedalLevelVo?.let {
            UserModel.MetalInfo.NextLevelInfo(
                it.medalLevelIndex,
                it.medalLevelNum,
                it.medalLevelId,
                it.medalLevelTitle,
                it.medalLevelIcon,
                it.startLevelValue
            )
        },
        if (totalLevelNum == null) 0 else totalLevelNum,
        if (isActive == null) 1 else isActive
    )
}

/**
 * The zone item is built only when both the id and the name are present, so a zoneMenuid with a
 * null zoneName gives null. The dan item follows the same rule. Null gameStyles become an empty
 * list.
 */
fun GameCardBean.getLocalized(): UserModel.GameCardInfo {
    return UserModel.GameCardInfo(
        gameCardId,
        gameMenuid,
        gameName,
        gameIcon,
        gameNickname,
        zoneMenuid?.let { zoneId ->
            zoneName?.let { zoneName ->
                UserModel.GameCardInfo.Item(zoneId, zoneName)
            }
        },
        danMenuid?.let { danId ->
            danName?.let { danName ->
                UserModel.GameCardInfo.Item(danId, danName)
            }
        },
        this.gameStyles?.map {
            UserModel.GameCardInfo.Item(it.gameStyleId, it.gameStyleName)
        } ?: emptyList()
    )
}

/**
 * beingInChannelLocked is true only when currentLocation exists and its lockedStatus is 1, and the
 * channel id and name are null when there is no location. The nested user, level, channel-user,
 * medal and game-card beans go through their own converters, and user must be present. The family
 * and dress fields are null when their parent object is missing. isPlaymate is true only for 1.
 */
fun TargetInfoBean.getLocalized(): UserModel.TargetUser {
    return UserModel.TargetUser(
        isFollowed = following == 1,
        inBlacklist = blacklistStatus == 1,
        beingInChannelLocked = currentLocation != null && currentLocation.lockedStatus == 1,
        beingInChannelId = currentLocation?.channelId,
        beingInChannelName = currentLocation?.channelName,
        levelInfo = levelInfo?.getLocalized(),
        user = user.getLocalized(),
        userInChannel = userInChannel?.getLocalized(),
        medals = medalList?.map(MedalTitleBean::getLocalized) ?: emptyList(),
        gameCards = gameCardList?.map { it.getLocalized() } ?: emptyList(),
        family?.familyId,
        family?.familyAccountId,
        family?.familyName,
        family?.familyAvatarUrl,
        syviNexInfo?.dressIcon,
        syviNexInfo?.dressIconSvga,
        syviNexInfo?.accountLabel?.map {
            // Each label takes labelUrl2 first, then labelUrl, then "" when both are null.
            UserModel.Label(
                it.labelName,
                it.labelUrl2 ?: it.labelUrl ?: ""
            )
        },
        syviNexInfo?.cardDecoration,
        syviNexInfo?.homeDecoration,
        familySignInviteStatus = when (family?.familySignInvite) {
            // Sign-invite codes 1, 2, 3 and 5 have their own statuses. Code 4, any other code, and
            // a missing family all give NotShow.
            1 -> UserModel.TargetUser.SignInviteStatus.Show
            2 -> UserModel.TargetUser.SignInviteStatus.NotCertification
            3 -> UserModel.TargetUser.SignInviteStatus.LowVersion
            5 -> UserModel.TargetUser.SignInviteStatus.IdentifyAlreadySigned
            else -> UserModel.TargetUser.SignInviteStatus.NotShow
        },
        this.family?.familySignRecordId,
        contractFormBroadCaster = when (family?.source) {
            // source 0 gives true and 1 gives false. Any other source, or a missing family, gives
            // null, because when treats null as unmatched and takes the else branch.
            0 -> true
            1 -> false
            else -> null
        },
        isPlaymate = other.isPlaymate == 1,
        propType = this.prop?.propType,
        occupation = this.occupation,
        userMoment = this.userMoment,
        userShieldStatus = this.userShieldStatus
    )

}

/**
 * powerType goes through parseRole, so unknown names become Visitor. status 1 becomes true.
 */
fun RecentMessageBean.getLocalized(): ChannelModel.RecentMessages {
    return ChannelModel.RecentMessages(
        userId,
        accountId,
        content,
        createTime,
        id,
        msgType,
        nickname,
        parseRole(powerType),
        status == 1,
        level,
        titleId
    )
}

/**
 * hot 1 and verify 1 set the two flags. tag 0 marks accompaniment, and every other tag is Normal.
 */
fun MusicBean.getLocalized(): MusicModel.Music {
    return MusicModel.Music(
        this.id,
        md5,
        fileName,
        size,
        path,
        suffixName,
        musicName,
        singer,
        note,
        creator,
        ctime,
        icon,
        isHotMusic = hot == 1,
        isVerified = verify == 1,
        type = when (tag) {
            0 -> MusicModel.Music.Type.Accompaniment
            else -> MusicModel.Music.Type.Normal
        }
    )
}

/**
 * defaultPhoto 1 marks the default picture. id, url and sort are copied as they are.
 */
fun PictureBean.getLocalized(): UserModel.GalbeRenItem {
    return UserModel.GalbeRenItem(id, url, defaultPhoto == 1, sort)
}

/**
 * The five level fields are copied positionally.
 */
fun LevelInfoBean.getLocalized(): UserModel.LevelInfo {
    return UserModel.LevelInfo(
        titleId,
        level,
        totalConsumption,
        nextLevelConsumption, thisLevelConsumption
    )
}

/**
 * This reverses TarotCard.getProtocol for codes 0 to 3. Any other code becomes Spades, so code 7
 * read in and written back out becomes 0.
 */
fun TarotCardBean.getLocalized(): TarotModel.TarotCard {
    return TarotModel.TarotCard(
        point,
        when (suit) {
            0 -> TarotModel.TarotSuit.Spades
            1 -> TarotModel.TarotSuit.Hearts
            2 -> TarotModel.TarotSuit.Clubs
            3 -> TarotModel.TarotSuit.Diamonds
            else -> TarotModel.TarotSuit.Spades
        }
    )
}

/**
 * States 1 to 4 map to NotRead, Read, Shown and Muck, and 0 or any other value gives NoCard. A
 * null cards list stays null.
 */
fun TarotSeatBean.getLocalized(): TarotModel.TarotSeat {
    return TarotModel.TarotSeat(userId,
        state = when (state) {
            1 -> TarotModel.CardState.NotRead
            2 -> TarotModel.CardState.Read
            3 -> TarotModel.CardState.Shown
            4 -> TarotModel.CardState.Muck
            else -> TarotModel.CardState.NoCard
        }, cards ?.map ( TarotCardBean::getLocalized ))
}

/**
 * Only stage 1 gives Started, and every other stage gives Finished. Each seat is converted through
 * TarotSeatBean.getLocalized.
 */
fun TarotGameBean.getLocalized(): TarotModel.CoreInfo {
    return TarotModel.CoreInfo(
        when (stage) {
            1 -> TarotModel.Stage.Started
            else -> TarotModel.Stage.Finished
        }, roundId, seats.map { it.getLocalized() })
}

/**
 * All five topic fields are copied positionally.
 */
fun TopicBean.getLocalized(): MomentModel.Topic {
    return MomentModel.Topic(
        id,
        title,
        description,
        tagImg,
        coverUrl
    )
}

/**
 * All five user fields are copied positionally.
 */
fun MomentUserBean.getLocalized(): MomentModel.User {
    return MomentModel.User(
        userId,
        nickname,
        avatarUrl,
        level,
        titleId
    )
}

/**
 * The sender goes through MomentUserBean.getLocalized. The at-user is built from only its id and
 * nickname, with avatar, level and title left null, and is null when there is no atComment.
 * ownApplaud 1 becomes true.
 */
fun CommentBean.getLocalized(): MomentModel.Comment {
    return MomentModel.Comment(
        commentId,
        sender.getLocalized(),
        atComment ?.let { atComment ->
            MomentModel.User(
                atComment.atUserId,
                atComment.atNickname,
                null,
                null,
                null
            )
        },
        content, applaudCount, ownApplaud == 1, publishTime
    )
}

/**
 * Tags and comments go through their own converters in order. applaud 1 and followed 1 become
 * true.
 */
fun MomentBean.getLocalized(): MomentModel.Moment {
    return MomentModel.Moment(
        momentId,
        publisher.getLocalized(),
        pictureUrls,
        thought,
        location,
        tagsList.map { it.getLocalized() },
        applaudCount, applaud == 1,
        followed == 1,
        commentCount,
        comments.map { it.getLocalized() },
        publishTime
    )
}

/**
 * hasNew 1 becomes true, and each moment is converted in order.
 */
fun LoadMomentsResponse.getLocalized(): MomentModel.LoadMomentsResult {
    return MomentModel.LoadMomentsResult(hasNew == 1, moments.map { it.getLocalized() })
}

/**
 * Interaction types 1 to 5 have their own values, and any other type is Unknown. The flag passed
 * after the type is true when hasRead is 0. The user is built from the flat fields, with level and
 * title null.
 */
fun InteractionBean.getLocalized(): MomentModel.Interaction {
    return MomentModel.Interaction(
        id,
        when (this.interactiveType) {
            1 -> MomentModel.Interaction.Type.Comment
            2 -> MomentModel.Interaction.Type.CommentAt
            3 -> MomentModel.Interaction.Type.LikeMoment
            4 -> MomentModel.Interaction.Type.LikeComment
            5 -> MomentModel.Interaction.Type.Follow
            else -> MomentModel.Interaction.Type.Unknown
        }, hasRead == 0,
        MomentModel.User(userId, nickname, avatarUrl, null, null),
        interactiveTargetId,
        assistTargetId,
        interactiveContent,
        momentFirstPic
    )
}

/**
 * hasNew 1 becomes true, and each interaction is converted in order.
 */
fun LoadInteractionsResponse.getLocalized(): MomentModel.LoadInteractionsResult {
    return MomentModel.LoadInteractionsResult(
        hasNew == 1,
        interactions.map { it.getLocalized() }
    )
}

/**
 * hasCertification feeds two arguments: a boolean that is true only for 1, and a status where -1
 * is IdNumber, 0 is Not, 1 is Verified and anything else is Unknown. A null certificationAge
 * becomes 0, and hasAdolescent 1 becomes true.
 */
fun LoginResponse.UserSetting.getLocalized(): UserModel.IdentityInfo {
    return UserModel.IdentityInfo(
        hasCertification == 1,
        when (this.hasCertification) {
            -1 -> UserModel.VerifyStatus.IdNumber
            0 -> UserModel.VerifyStatus.Not
            1 -> UserModel.VerifyStatus.Verified
            else -> UserModel.VerifyStatus.Unknown
        },
        certificationAge ?: 0,
        hasAdolescent == 1,
        displayName,
        displayNumber,
        movieVersion
    )
}

/**
 * signed is passed through unconverted. giveAway 1 and invitation 1 become true.
 */
fun MyWalletBean.getLocalized(): PayModel.Wallet {
    return PayModel.Wallet(
        diamondsAmount,
        crystalAmount,
        signed, giveAway == 1, invitation == 1
    )
}

/**
 * All invitation fields are copied positionally, with no conversion.
 */
fun InvitationBean.getLocalized(): UserModel.InvitationInfo {
    return UserModel.InvitationInfo(
        userId,
        nickname,
        avatarUrl,
        accountId,
        inviteCode,
        inviteNumber,
        rechargeAmount
    )
}

/**
 * All invited-user fields are copied positionally.
 */
fun InvitedUserBean.getLocalized(): UserModel.InvitedUserInfo {
    return UserModel.InvitedUserInfo(
        userId,
        nickname,
        avatarUrl,
        accountId,
        inviteTime
    )
}

/**
 * All recharge fields are copied positionally.
 */
fun InvitedRechargeBean.getLocalized(): UserModel.InvitedRechargeInfo {
    return UserModel.InvitedRechargeInfo(
        userId,
        nickname,
        avatarUrl,
        accountId,
        rechargeAmount
    )
}

/**
 * The channel id is kept only when skipType is 1, so skipType 0 with a skipChannelId still gives
 * null. lockRoom 1 and invitationStatus 1 become true.
 */
fun InviteConfig.getLocalized(): UserModel.InvitedInfo {
    return UserModel.InvitedInfo(
        channelId = if (skipType == 1) skipChannelId else null,
        lockRoom == 1,
        invitationStatus == 1
    )
}

/**
 * Family roles are read from "OWNER" and "DEPUTYCHIEF", not the "FAMILY_" names that parseRole
 * uses, and any other value gives Member. Null avatar and nickname become "", and null medals
 * become an empty list.
 */
fun FamilyMemberBean.getLocalized(): FamilyModel.FamilyMember {
    return FamilyModel.FamilyMember(
        userId,
        accountId,
        gender = when (gender) {
            1 -> UserModel.Gender.Male
            2 -> UserModel.Gender.Female
            else -> UserModel.Gender.Unknown
        },
        avatarUrl ?: "",
        nickname ?: "",
        role = when (powerType) {
            "OWNER" -> FamilyModel.Role.Owner
            "DEPUTYCHIEF" -> FamilyModel.Role.DeputyOwner
            else -> FamilyModel.Role.Member
        },
        medals ?: emptyList()
    )
}

/**
 * lockedStatus 1 becomes true. The other fields are copied positionally.
 */
fun FamilyPartyBean.getLocalized(): FamilyModel.FamilyParty {
    return FamilyModel.FamilyParty(
        channelId,
        channelName,
        avatarUrl,
        labelName,
        labelBackgroundImg2,
        labelBackgroundImgNew,
        onlineNumber,
        lockedStatus == 1
    )
}

/**
 * msgType2 codes 1 to 13 each map to one message type, and any other code is Unknown.
 */
fun SystemMessageBean.getLocalized(): MessageModel.Message {
    return MessageModel.Message(
        type = when (this.msgType2) {
            1 -> MessageModel.MessageType.FamilyBroadcast
            2 -> MessageModel.MessageType.MemberApplication
            3 -> MessageModel.MessageType.MemberAccepted
            4 -> MessageModel.MessageType.MemberQuit
            5 -> MessageModel.MessageType.MemberRemoved
            6 -> MessageModel.MessageType.FamilyDisbanded
            7 -> MessageModel.MessageType.FamilyAdminInviteSign
            8 -> MessageModel.MessageType.FamilyBroadCasterApplySign
            9 -> MessageModel.MessageType.FamilyAdminInviteRenewal
            10 -> MessageModel.MessageType.FamilyBroadCasterApplyRenewal
            11 -> MessageModel.MessageType.FamilyAdminRescindContract
            12 -> MessageModel.MessageType.PlayWithOrderClientType
            13 -> MessageModel.MessageType.PlayWithOrderServerType
            else -> MessageModel.MessageType.Unknown
        },
        messageAffiliateType = when (this.recordType) {
            // recordType 0, 1 and 2 map to SYSTEM, FAMILY and PLAYWITH_ORDER, and any other value
            // is UNKNOWN.
            0 -> MessageModel.MessageAffiliateType.SYSTEM
            1 -> MessageModel.MessageAffiliateType.FAMILY
            2 -> MessageModel.MessageAffiliateType.PLAYWITH_ORDER
            else -> MessageModel.MessageAffiliateType.UNKNOWN
        },
        id,
        msgContent ?: "",
        readState == 1,
        targetUserId ?: "",
        nickname ?: "",
        avatarUrl,
        examineStage = when (auditState) {
            // auditState 1 to 4 map to their own stages. 0 and any unlisted value give Examining.
            1 -> FamilyModel.ExamineStage.Accepted
            2 -> FamilyModel.ExamineStage.Refused
            3 -> FamilyModel.ExamineStage.Recall
            4 -> FamilyModel.ExamineStage.Invalidation
            else -> FamilyModel.ExamineStage.Examining
        },
        familyId,
        familyName,
        familyAvatarUrl,
        createTimestamp,
        msgTargetId,
        targetUserId
    )
}

/**
 * Dress type codes are 1, 3, 102, 103 and 104, and any other code is Unknown. A duration of 0
 * becomes null while any other duration is kept (30 stays 30). limitedType 0 to 2 give the ways to
 * obtain the dress. A null remark becomes "".
 */
fun DressBean.getLocalized(): DressModel.Dress {
    return DressModel.Dress(
        type = when (syviNexType) {
            1 -> DressModel.Type.Mount
            3 -> DressModel.Type.Avatar
            102 -> DressModel.Type.Decoration
            103 -> DressModel.Type.TailLight
            104 -> DressModel.Type.Bubble
            else -> DressModel.Type.Unknown
        },
        id = dressId,
        name = syviNexName,
        iconUrl = syviNexIcon,
        svgaUrl = dressIconSvga,
        price = syviNexPrice,
        durationDays = if (duration == 0) null else duration,
        howToObtain = when (limitedType) {
            0 -> DressModel.HowToObtain.Buy
            1 -> DressModel.HowToObtain.ForPeerage
            2 -> DressModel.HowToObtain.InActivity
            else -> DressModel.HowToObtain.Unknown
        },
        syviNexRemark ?: ""
    )
}

/**
 * Uses the same type, duration and obtain tables as DressBean.getLocalized. syviNexStatus 1 sets
 * dressing.
 */
fun OwnDressBean.getLocalized(): DressModel.OwnDress {
    return DressModel.OwnDress(
        type = when (syviNexType) {
            1 -> DressModel.Type.Mount
            3 -> DressModel.Type.Avatar
            102 -> DressModel.Type.Decoration
            103 -> DressModel.Type.TailLight
            104 -> DressModel.Type.Bubble
            else -> DressModel.Type.Unknown
        },
        userSyviNexId,
        dressing = syviNexStatus == 1,
        syviNexName, syviNexIcon, dressIconSvga,
        syviNexPrice, if (duration == 0) null else duration, effectiveTime, expireTime,
        when (limitedType) {
            0 -> DressModel.HowToObtain.Buy
            1 -> DressModel.HowToObtain.ForPeerage
            2 -> DressModel.HowToObtain.InActivity
            else -> DressModel.HowToObtain.Unknown
        }, this.syviNexRemark ?: ""
    )
}

/**
 * Uses the same inline gender table as parseGender.
 */
fun PKInfoBean.ParticipantBean.getLocalized(): PKModel.PkGameInfo.Player {
    return PKModel.PkGameInfo.Player(
        userId,
        when (gender) {
            1 -> UserModel.Gender.Male
            2 -> UserModel.Gender.Female
            else -> UserModel.Gender.Unknown
        },
        avatarUrl,
        nickname
    )
}

/**
 * The boss fields are copied positionally.
 */
fun PKInfoBean.PkBossUserBean.getLocalized(): PKModel.PkGameInfo.Boss {
    return PKModel.PkGameInfo.Boss(
        userId,
        nickname,
        avatarUrl,
        value,
    )
}

/**
 * lockedStatus 1 becomes true. The other fields are copied positionally.
 */
fun PKInfoBean.PKChannelBean.getLocalized(): PKModel.PkGameInfo.Channel {
    return PKModel.PkGameInfo.Channel(
        channelId,
        ownerAccountId,
        avatarUrl,
        channelName,
        ownerAccountId,
        lockedStatus == 1
    )
}

/**
 * Type 0 and 1 split the shared participant and boss lists by team, type 2 takes each side from
 * its own list, and every other type gives Unknown with four empty lists. A missing list gives an
 * empty list. The remaining time is endTime minus systemTime, in the bean's units: 1,000,000 and
 * 940,000 give 60,000. status 0 becomes true.
 */
fun PKInfoBean.getLocalized(): PKModel.PkGameInfo {

    // For one-vs-one and team games both teams share one list and are split by team
    val participants = this.participants
    // Only an exact "RED" is kept, so entries with a null or differently written team end up on
    // neither side. For example, team-game participants [A RED, B BLUE, C RED] give red [A, C] and
    // blue [B].
    val redParticipantBean =
        participants?.filter { it.team == "RED" }
    val blueParticipantBean =
        participants?.filter { it.team == "BLUE" }
    val redBossUsers =
            pkBossUsers?.filter { it.team == "RED" }

    val blueBossUsers =
        pkBossUsers?.filter { it.team == "BLUE" }
    return PKModel.PkGameInfo(
        pkRoundId,
        duration,
        redTeamScore,
        blueTeamScore,
        topic,
        createTime,
        when(this.type){
            0 -> PKModel.PkGameType.OneVsOne
            1 -> PKModel.PkGameType.TeamVsTeam
            2 -> PKModel.PkGameType.ChannelVsChannel
            else -> PKModel.PkGameType.Unknown
        },
        redPlayers = when(this.type){
            // In one-vs-one and team games, each side takes its team-filtered slice of
            // participants.
            0, 1 -> redParticipantBean ?.map { it.getLocalized() } ?: emptyList()
            // In channel games, the whole participants list is the red side, with no team
            // filtering.
            2 -> participants ?.map { it.getLocalized() } ?: emptyList()
            else -> emptyList()
        },
        bluePlayers =  when(this.type){
            0, 1 ->  blueParticipantBean?.map { it.getLocalized() } ?: emptyList()
            // In channel games, the blue side comes from the separate blueParticipants list.
            2 -> this.blueParticipants ?.map { it.getLocalized() } ?: emptyList()
            else -> emptyList()
        },
        redBosses = when(this.type){
            0, 1 -> redBossUsers ?.map { it.getLocalized() } ?: emptyList()
            // In channel games, all of pkBossUsers go to the red side.
            2 -> pkBossUsers?.map { it.getLocalized() } ?: emptyList()
            else -> emptyList()
        },
        blueBosses = when(this.type){
            0, 1 -> blueBossUsers ?.map { it.getLocalized() } ?: emptyList()
            // In channel games, the blue bosses come from bluePkBossUsers.
            2 -> this.bluePkBossUsers?.map { it.getLocalized() } ?: emptyList()
            else -> emptyList()
        },
        redChannel = redChannelInfo?.getLocalized(),
        blueChannel = blueChannelInfo?.getLocalized(),
        endTime - systemTime,
        status == 0
    )
}

/**
 * cardType 0 gives FamilyCard, 1 gives ChannelCard, and any other value gives Unknown.
 * channelAvailableStatus 1 becomes true.
 */
fun PrivilegeCardBean.getLocalized(): ChannelModel.PrivilegeCard {
    return ChannelModel.PrivilegeCard(
        userId,
        when (this.cardType) {
            0 -> ChannelModel.PrivilegeType.FamilyCard
            1 -> ChannelModel.PrivilegeType.ChannelCard
            else -> ChannelModel.PrivilegeType.Unknown
        },
        privilegeCardId,
        channelAvailableStatus == 1,
        cardName,
        cardUrl,
        cardDescription,
        effectiveCount,
        todayUseCount,
        expireTime
    )
}

/**
 * followedUserId is used first, and followingUserId is used when it is null. If both are null, the
 * !! throws NullPointerException. The mutual flag is true only when bothStatus is 2.
 */
fun FollowUserBean.getLocalized(): UserModel.Follower {
    return UserModel.Follower(
        followedUserId ?: followingUserId!!,
        nickname,
        gender = parseGender(gender),
        avatarUrl,
        bothStatus == 2,
        createTime
    )
}

/**
 * The 480, 720 and 1080 URLs are listed from lowest to highest, with nulls dropped. With only 720
 * and 1080 present, the list is [720 url, 1080 url].
 */
fun VideoDetailBean.getLocalized(): CinemaModel.VideoInfo {
    return CinemaModel.VideoInfo(
        videoId,
        name,
        listOf(video480Url, video720Url, video1080Url).filterNotNull()
    )
}

/**
 * The message, avatar and nickname are copied positionally.
 */
fun FollowBackInfoBean.getLocalized(): UserModel.FollowBackInfo {
    return UserModel.FollowBackInfo(
        this.message,
        this.avatarUrl,
        this.nickname
    )
}

/**
 * gift 1 and activity 1 become true.
 */
fun NotifySwitch.getLocalized(): ChannelModel.ConnectionSwitch {
    return ChannelModel.ConnectionSwitch(
        gift == 1,
        activity == 1
    )
}

/**
 * isDefault 1 becomes true. The other fields are copied positionally.
 */
fun ContractDetailBean.getLocalized(): FamilyModel.ContractDetail {
    return FamilyModel.ContractDetail(
        contractContent,
        contractId,
        contractName,
        createDate,
        isDefault == 1,
        validDateList,
        templateId,
        templateName,
        templateUpDateTime,
        contractUpDateTime,
        message
    )
}

/**
 * Works like ContractDetailBean.getLocalized, but without the contract content or message.
 */
fun ContractListItemBean.getLocalized(): FamilyModel.ContractListItem {
    return FamilyModel.ContractListItem(
        contractId,
        contractName,
        createDate,
        isDefault == 1,
        validDateList,
        templateId,
        templateName,
        templateUpDateTime,
        contractUpDateTime
    )
}

/**
 * Null expireDate and startDate become "". Status codes 0 to 5 map to their own values and any
 * other code is UNKNOWN. source 1 becomes true.
 */
fun ContractSignDetailBean.getLocalized(): FamilyModel.ContractSignDetail {
    return FamilyModel.ContractSignDetail(
        signId,
        contractContent,
        contractName,
        this.expireDate ?: "",
        familyAccountId,
        familyAvatarUrl,
        familyId,
        familyName,
        this.startDate ?: "",
        status = when (status) {
            0 -> FamilyModel.ContractSignStatus.AUDIT
            1 -> FamilyModel.ContractSignStatus.AGREE
            2 -> FamilyModel.ContractSignStatus.REFUSE
            3 -> FamilyModel.ContractSignStatus.SIGN_RECALLED
            4 -> FamilyModel.ContractSignStatus.EXTENSION
            5 -> FamilyModel.ContractSignStatus.EXTENSION_RECALL
            else -> FamilyModel.ContractSignStatus.UNKNOWN
        },
        cardNumber,
        realName,
        accountId,
        avatarUrl,
        nickname,
        userId,
        renewalDate,
        validDateList,
        powerType,
        source == 1
    )
}

/**
 * A null channelType stays null, and any other value goes through parseChannelType. status 1 is
 * success, 2 is the disallowed-create failure, and any other value is FAILURE. The argument after
 * the status is always null.
 */
fun MatchResultBean.getLocalized(): MainModel.MatchChannelResult {
    return MainModel.MatchChannelResult(
        channelType?.let { parseChannelType(it) },
        channelName,
        daquId,
        duanId,
        gameId,
        gameModelId,
        yuleId,
        miniGameId,
        channelId,
        when (status) {
            1 -> MainModel.MatchChannelResult.MatchResultState.SUCEESS
            2 -> MainModel.MatchChannelResult.MatchResultState.DISALLOWED_CREATE_WITH_FAILURE
            else -> MainModel.MatchChannelResult.MatchResultState.FAILURE
        },
        null,
        icon, nickname
    )
}

/**
 * uploadPerm 1 and tagSwitch 1 become true. Each menu goes through the CategoriesMenus converter.
 */
fun VideoFeatureBaseInfo.getLocalized(): CinemaModel.VideoFeatureInfo {
    return CinemaModel.VideoFeatureInfo(
        uploadPerm == 1,
        tagSwitch == 1,
        tagName,
        menus.map { it.getLocalized() }
    )
}

/**
 * The category id and name are copied as they are.
 */
fun VideoFeatureBaseInfo.CategoriesMenus.getLocalized(): CinemaModel.VideoFeatureInfo.MenuItemInfo {
    return CinemaModel.VideoFeatureInfo.MenuItemInfo(categoryId, name)
}

/**
 * collectState 0 and 1 map to UNSTAR and STAR, and any other value gives null. A null avatarUrl
 * becomes "". videoType 0 is COMMON, 1 is WEB, and any other value is UNSUPPORT.
 */
fun VideoPlayListItemBean.getLocalized() : CinemaModel.VideoItem {
    return CinemaModel.VideoItem(
        playId,
        videoId,
        title,
        name,
        type = when (type) {
            0 -> CinemaModel.VideoItem.ItemType.SINGLE
            1 -> CinemaModel.VideoItem.ItemType.SET
            2 -> CinemaModel.VideoItem.ItemType.SINGLE
            else -> null
        },
        coverUrl,
        duration,
        collectState = when (collectState) {
            0 -> CinemaModel.VideoItem.CollectState.UNSTAR
            1 -> CinemaModel.VideoItem.CollectState.STAR
            else -> null
        },
        userId,
        nickname,
        createTimestamp,
        parentId,
        videoCount,
        avatarUrl = avatarUrl ?: "",
        status = when {
            // status is checked first: -1 gives LOSE and 0 gives AUDITING whatever auditState
            // holds. Only for other statuses does auditState decide: -1 REJECTION, 0 AUDITING, 1
            // AUDITED, anything else null. So status 1 with auditState -1 gives REJECTION.
            status == -1 -> CinemaModel.VideoItem.Status.LOSE
            status == 0 -> CinemaModel.VideoItem.Status.AUDITING
            else -> when(auditState) {
                -1 -> CinemaModel.VideoItem.Status.REJECTION
                0 -> CinemaModel.VideoItem.Status.AUDITING
                1 -> CinemaModel.VideoItem.Status.AUDITED
                else -> null
            }
        },
        videoType = when (videoType) {
            0 -> CinemaModel.VideoItem.VideoType.COMMON
            1 -> CinemaModel.VideoItem.VideoType.WEB
            else -> CinemaModel.VideoItem.VideoType.UNSUPPORT
        }
    )
}

/**
 * A null videoName becomes "". The other fields are copied as they are.
 */
fun MyUploadHistoryBean.getLocalized(): CinemaModel.MyUploadHistory {
    return CinemaModel.MyUploadHistory(
        this.obsUrl,
        this.md5,
        this.status,
        this.videoSize,
        this.videoName ?: "",
        this.devicePath
    )
}

/**
 * menuclass goes through parseChannelType, so unknown names become Unknown.
 */
fun ModeBean.getLocalized(): ChannelModel.RoomMode {
    return ChannelModel.RoomMode(
        this.menuid, this.menudesc, this.parentId, this.iconUrl, parseChannelType( this.menuclass)
    )
}

/**
 * run(::helper) passes each config list to the private grouping helpers, which produce maps keyed
 * by parentId. A null applyInfo stays null. contractStatus 1 becomes true.
 */
fun UserPlayWithSkillBaseInfoBean.getLocalized(): PlayWithModel.UserPlayWithSkillBaseInfo {
    return PlayWithModel.UserPlayWithSkillBaseInfo(
        this.userSetting.getLocalized(),
        this.applyInfo?.getLocalized(),
        this.gameConfigs.map(SkillInfoGameConfigBean::getLocalized),
        this.qufuConfigs.run(::transitionPlayWithQufuConfigsToMap),
        this.duanConfigs.run(::transitionPlayWithDuanConfigsToMap),
        this.contractStatus == 1
    )
}

/**
 * hasCertification 1 becomes true. certificationAge is passed through as it is, with no default
 * applied here.
 */
fun UserSetting.getLocalized(): PlayWithModel.UserPlayWithSkillBaseInfo.UserSetting {
    return PlayWithModel.UserPlayWithSkillBaseInfo.UserSetting(
        this.hasCertification == 1, this.certificationAge, this.displayName, this.displayNumber
    )
}

/**
 * auditState -1 gives FAIL and 1 gives PASS. 0 and any unlisted value both give NONE.
 */
fun ApplyInfo.getLocalized(): PlayWithModel.UserPlayWithSkillBaseInfo.ApplyInfo {
    return PlayWithModel.UserPlayWithSkillBaseInfo.ApplyInfo(
        this.skillId,
        this.userId,
        this.gameId,
        this.zoneId,
        this.duanId,
        this.skillIcon,
        this.voice,
        this.price,
        when (this.auditState) {
            -1 -> PlayWithModel.AuditState.FAIL
            0 -> PlayWithModel.AuditState.NONE
            1 -> PlayWithModel.AuditState.PASS
            else -> PlayWithModel.AuditState.NONE
        }
    )
}

/**
 * Each game config is built inline: category 1 to 3 map to Mobile, Console and Recreation, other
 * values give Unknown, and a null icon becomes "". Zone and duan configs are grouped by parentId.
 * A null channel stays null. orderReadState 1 and showSkill 1 become true.
 */
fun PlayWithHallBaseInfoBean.getLocalized() : PlayWithModel.HallBaseInfo {
    return PlayWithModel.HallBaseInfo(
        this.gameConfigs.map {
            PlayWithModel.GameConfig(
                it.gameId,
                when (it.category) {
                    1 -> PlayWithModel.SkillCategory.Mobile
                    2 -> PlayWithModel.SkillCategory.Console
                    3 -> PlayWithModel.SkillCategory.Recreation
                    else -> PlayWithModel.SkillCategory.Unknown
                },
                it.name,
                it.icon ?: ""
            )
        },
        this.qufuConfigs.run(::transitionPlayWithQufuConfigsToMap),
        this.duanConfigs.run(::transitionPlayWithDuanConfigsToMap),
        this.channel ?.getLocalized(),
        orderReadState == 1,
        showSkill == 1
    )
}

/**
 * Uses the same category table as PlayWithHallBaseInfoBean.getLocalized, and each child is
 * converted in order.
 */
fun SkillInfoGameConfigBean.getLocalized() : PlayWithModel.SkillInfoGameConfig {
    return PlayWithModel.SkillInfoGameConfig(
        when(this.category) {
            1 -> PlayWithModel.SkillCategory.Mobile
            2 -> PlayWithModel.SkillCategory.Console
            3 -> PlayWithModel.SkillCategory.Recreation
            else -> PlayWithModel.SkillCategory.Unknown
        },
        this.name,
        this.childrens.map(SkillInfoGameConfigBean.ChildrenBean::getLocalized)
    )

}

/**
 * certificateSkill 1 becomes true. The other fields are copied as they are.
 */
fun SkillInfoGameConfigBean.ChildrenBean.getLocalized() : PlayWithModel.SkillInfoGameConfig.Children {
    return PlayWithModel.SkillInfoGameConfig.Children(
        this.gameId,
        this.iconUrl,
        this.certificateSkill == 1,
        this.name,
        this.sample,
        this.qualification
    )
}

/**
 * All eighteen fields are copied positionally, so their order must match the HallSkillInfoItem
 * constructor.
 */
fun PlayWithHallSkillInfoBean.getLocalized() : PlayWithModel.HallSkillInfoItem {
    return PlayWithModel.HallSkillInfoItem(
        this.skillId,
        this.gameId,
        this.gameName,
        this.gameIcon,
        this.orderCount,
        this.price,
        this.unitName,
        this.zoneId,
        this.zoneName,
        this.duanId,
        this.duanName,
        this.userId,
        this.accountId,
        this.nickname,
        this.avatarUrl,
        this.manifesto,
        this.voice,
        this.second
    )

}

/**
 * Each seated user goes through the UserInSeat converter.
 */
fun PlayWithHallChannelBean.getLocalized() : PlayWithModel.PlayWithHallChannel {
    return PlayWithModel.PlayWithHallChannel(
        channelId,
        ownerAccountId,
        onlineNumber,
        avatarUrl,
        channelName,
        labelName,
        labelBackgroundImg,
        userInSeats.map(PlayWithHallChannelBean.UserInSeat::getLocalized)
    )
}

/**
 * The four seat fields are copied positionally.
 */
fun PlayWithHallChannelBean.UserInSeat.getLocalized() : PlayWithModel.PlayWithHallChannel.UserInSeat {
    return PlayWithModel.PlayWithHallChannel.UserInSeat(
        accountId, userId, nickname, avatarUrl
    )
}

/**
 * All skill fields are copied positionally.
 */
fun PlayWithUserSkillBean.getLocalized() : PlayWithModel.PlayWithUserSkill {
    return PlayWithModel.PlayWithUserSkill(
        gameName,
        orderCount,
        gameId,
        gameIcon,
        targetId,
        price,
        unit,
        zoneName,
        duanName,
        voice,
        second
    )
}

/**
 * The balance, order number and both prices are copied as they are.
 */
fun CreatePlayWithOrderResultBean.getLocalized() : PlayWithModel.CreatePlayWithOrderResult {
    return PlayWithModel.CreatePlayWithOrderResult(
        this.balance,
        this.orderNo,
        this.payPrice,
        this.totalPrice
    )
}

/**
 * orderStatus 0 to 7 map to the eight order states and any other value is UNKNOWN. type 0 is
 * CLIENT, 1 is SERVER, and any other value is UNKNOWN.
 */
fun OrderDetailBean.getLocalized() : PlayWithModel.OrderDetail {
    return PlayWithModel.OrderDetail(
        this.avatarUrl,
        this.createTime,
        this.nickName,
        this.num,
        this.orderNo,
        when (this.orderStatus) {
            0 -> PlayWithModel.OrderStatus.NONE_PAY
            1 -> PlayWithModel.OrderStatus.NONE_AGREE
            2 -> PlayWithModel.OrderStatus.ORDER_RUNNING
            3 -> PlayWithModel.OrderStatus.APPLICATION_FOR_REFUND
            4 -> PlayWithModel.OrderStatus.FINISH
            5 -> PlayWithModel.OrderStatus.AGREE_REFUND
            6 -> PlayWithModel.OrderStatus.CANCEL_NONE_PAY
            7 -> PlayWithModel.OrderStatus.CANCEL_FINISH_PAY
            else -> PlayWithModel.OrderStatus.UNKNOWN
        },
        this.price,
        this.orderCount,
        this.gameName,
        this.gameId,
        this.unit,
        this.totalPrice,
        when (this.type) {
            0 -> PlayWithModel.OrderType.CLIENT
            1 -> PlayWithModel.OrderType.SERVER
            else -> PlayWithModel.OrderType.UNKNOWN
        },
        this.userId,
        this.targetId,
        this.payPrice,
        this.payTime,
        this.skillId
    )
}

/**
 * isOpen 1 becomes true. auditState uses the same table as ApplyInfo, so unknown codes give NONE.
 */
fun PlayWithMySkillUnspecificBean.getLocalized() : PlayWithModel.PlayWithMySkillUnspecific {
    return PlayWithModel.PlayWithMySkillUnspecific(
        this.skillId,
        this.gameId,
        this.gameName,
        this.gameIcon,
        this.orderCount,
        this.price,
        this.unitName,
        this.isOpen == 1,
        when (this.auditState) {
            -1 -> PlayWithModel.AuditState.FAIL
            0 -> PlayWithModel.AuditState.NONE
            1 -> PlayWithModel.AuditState.PASS
            else -> PlayWithModel.AuditState.NONE
        }
    )
}

/**
 * The skill info and each price go through their own converters. isApplyFor 1 becomes true.
 */
fun PlayWithSkillDetailBean.getLocalized() : PlayWithModel.PlayWithSkillDetail {
    return PlayWithModel.PlayWithSkillDetail(
        skillInfo = skillInfo.getLocalized(),
        prices = prices.map(PlayWithSkillDetailBean.PriceBean::getLocalized),
        isApplyFor = isApplyFor == 1
    )
}

/**
 * isOpen 1 becomes true. auditState -1 gives FAIL, 1 gives PASS, and 0 or anything else gives
 * NONE.
 */
fun PlayWithSkillDetailBean.SkillDetailInfoBean.getLocalized() : PlayWithModel.PlayWithSkillDetail.SkillDetailInfo {
    return PlayWithModel.PlayWithSkillDetail.SkillDetailInfo(
        skillId = this.skillId,
        gameId = this.gameId,
        gameName = this.gameName,
        zoneId = this.zoneId,
        zoneName = this.zoneName,
        duanId = this.duanId,
        duanName = this.duanName,
        skillIcon = this.skillIcon,
        orderCount = this.orderCount,
        price = this.price,
        unitName = this.unitName,
        isOpen = this.isOpen == 1,
        level = this.level,
        auditState = when (this.auditState) {
            -1 -> PlayWithModel.AuditState.FAIL
            0 -> PlayWithModel.AuditState.NONE
            1 -> PlayWithModel.AuditState.PASS
            else -> PlayWithModel.AuditState.NONE
        },
        second = second,
        voice = voice,
        manifesto = manifesto
    )
}

/**
 * The price id and amount are copied as they are.
 */
fun PlayWithSkillDetailBean.PriceBean.getLocalized() : PlayWithModel.PlayWithSkillDetail.Price {
    return PlayWithModel.PlayWithSkillDetail.Price(
        id,
        price
    )
}

/**
 * Uses the same status and type tables as OrderDetailBean.getLocalized. readState 1 becomes true.
 */
fun OrderListItemBean.getLocalized() : PlayWithModel.OrderListItem {
    return PlayWithModel.OrderListItem(
        this.avatarUrl,
        this.createTime,
        this.nickName,
        this.num,
        this.orderNo,
        when (this.orderStatus) {
            0 -> PlayWithModel.OrderStatus.NONE_PAY
            1 -> PlayWithModel.OrderStatus.NONE_AGREE
            2 -> PlayWithModel.OrderStatus.ORDER_RUNNING
            3 -> PlayWithModel.OrderStatus.APPLICATION_FOR_REFUND
            4 -> PlayWithModel.OrderStatus.FINISH
            5 -> PlayWithModel.OrderStatus.AGREE_REFUND
            6 -> PlayWithModel.OrderStatus.CANCEL_NONE_PAY
            7 -> PlayWithModel.OrderStatus.CANCEL_FINISH_PAY
            else -> PlayWithModel.OrderStatus.UNKNOWN
        },
        this.orderCount,
        this.gameName,
        this.gameId,
        this.unit,
        this.totalPrice,
        when (this.type) {
            0 -> PlayWithModel.OrderType.CLIENT
            1 -> PlayWithModel.OrderType.SERVER
            else -> PlayWithModel.OrderType.UNKNOWN
        },
        this.userId,
        this.targetId,
        this.payPrice,
        this.readState == 1,
        this.skillId
    )
}

/**
 * All thirteen fields are copied positionally, with no conversion.
 */
fun TargetSkillDetailBean.getLocalized() : PlayWithModel.TargetSkillDetail {
    return PlayWithModel.TargetSkillDetail(
        this.gameId,
        this.voice,
        this.targetId,
        this.avatarUrl,
        this.orderCount,
        this.gameIcon,
        this.duanName,
        this.second,
        this.unit,
        this.gameName,
        this.price,
        this.nickname,
        this.zoneName
    )
}
