/*
 * Converts protobuf App messages from the connection into the app's own model types, each through
 * an extension property named localized that builds a new object on every read. Several
 * conversions call others: the role, label and medal conversions feed the channel-user and gift
 * conversions. The two gift conversions read Models.channelModel.currentChannel, so their result
 * depends on which channel is current at the moment of conversion. Absent optional parts become
 * null or an empty list instead of protobuf default values.
 */
package com.garlerix.model

import com.garlerix.model.connect.App

val App.UserInChannel.localized: UserIncompleteInfo
    get() {
    // For an unset sub-message the protobuf getter returns a default instance, never null, so each
    // has check turns a missing decoration into null. The repeated medal and pendant fields are
    // tested by count, so an empty list also becomes null.
    val avatar=if(decorations.hasAvatar()) decorations.avatar else null
    val medal=if(decorations.medalCount>0) decorations.medalList else null
    val taillight=if(decorations.hasTaillight()) decorations.taillight else null
    val bubble=if(decorations.hasBubble()) decorations.bubble else null
    val pendant=if(decorations.pendantCount>0) decorations.pendantList else null
    val banner=if(decorations.hasBanner()) decorations.banner else null
    val mount=if(decorations.hasMount()) decorations.mount else null
    val phrase=if(decorations.hasPhrase()) decorations.phrase else null
    return UserIncompleteInfo(
        userId = userId,
        nickName = nickName,
        avatarUrl = avatarUrl,
        avatarDressUrl = null,
        avatarDressSvga = avatar?.effectUrl,

        //用户角色和权限
        role = role.localized,
        canSendMessage = canSendMessage,
        canSendAudio = canSendAudio,

        loveCount = loveCount,
        medals = medal?.map {
            // A channel-list medal carries only a name and an icon. Every other MetalInfo field
            // gets a placeholder, and isActive is fixed at 1.
            UserModel.MetalInfo(
                0, null, it.name, 0, 0, 0, "", it.iconUrl, it.name, 0, 0, false, null,
                isActive = 1,
            )
        },
        bubbleBgUrl = bubble?.iconUrl,
        bubbleEffectUrl = bubble?.effectUrl,
        pendantList = pendant?.mapTo(mutableListOf()) {
            // Each pendant keeps its name, icon URL and effect URL, and the fourth argument is
            // always null. mapTo collects the pendants into a new mutable list.
            ChannelModel.PendantEntity(
                it.name,
                it.iconUrl,
                it.effectUrl,
                null,
            )
        },
        bannerName = banner?.name,
        bannerAnimationUrl = banner?.effectUrl,
        mountName = mount?.name,
        mountAnimationUrl = mount?.effectUrl,
        phraseAnimationUrl = phrase?.effectUrl,
        taillightIconUrl = taillight?.iconUrl,
        taillightName = taillight?.name,
        taillightApproach = taillight?.approach,
        taillightBackgroudUrl = taillight?.backgroundUrl,

        seatIndex = seatIndex
    )
}

/**
 * Every wire role maps to the channel role of the same name, except Normal and UNRECOGNIZED, which
 * both become Visitor. UNRECOGNIZED is the value protobuf gives for a role number this enum does
 * not define, so an unknown role is treated as a plain visitor.
 */
val App.UserRole.localized: ChannelModel.Role
    get() = when(this){
        App.UserRole.Normal -> ChannelModel.Role.Visitor
        App.UserRole.VIP -> ChannelModel.Role.VIP
        App.UserRole.InBlackList -> ChannelModel.Role.InBlackList
        App.UserRole.Admin -> ChannelModel.Role.Admin
        App.UserRole.SuperAdmin -> ChannelModel.Role.SuperAdmin
        App.UserRole.Owner -> ChannelModel.Role.Owner
        App.UserRole.FamilyDeputyOwner -> ChannelModel.Role.FamilyDeputyOwner
        App.UserRole.FamilyOwner -> ChannelModel.Role.FamilyOwner
        App.UserRole.UNRECOGNIZED -> ChannelModel.Role.Visitor
    }

val App.UserLabelInfo.localized:UserLabel
    get() = UserLabel(labelName = labelName, labelUrl = labelUrl, labelUrl2 = labelUrl2)

/**
 * Unlike the channel-list medal above, this one passes medalId, medalName, medalLevelId,
 * medalLevelTitle, medalLevelIcon, medalIndex, totalLevelNum and isActive through by position.
 * Every other slot gets 0, false or null.
 */
val App.UserMedalInfo.localized: UserModel.MetalInfo
    get() {
        return UserModel.MetalInfo(
            medalId,
            null,
            medalName,
            0,
            0,
            medalLevelId,
            medalLevelTitle,
            medalLevelIcon,
            medalIndex,
            0,
            0,
            false,
            null,
            totalLevelNum,
            isActive,
        )

    }

val App.GiftNotification.localized: SendGiftBroadcast
    get() {
        // location is cleared to null when the gift happened in the channel that is current now,
        // so a null channelId in the broadcast means this channel. For example, a gift in channel
        // 42 while channel 42 is open yields null. With no current channel, the comparison is
        // against null and the id is kept.
        var location= channelId                 //礼物所在的频道的ID
        if(location==Models.channelModel.currentChannel?.channelId){   //如果礼物就在当前频道里
            location=null
        }
        // The sender gets the full decoration set, but every target gets only id, nickname, avatar
        // and love count. showGlobal and showBanner become true only for the integer 1; 0, 2 or
        // any other value gives false.
        return SendGiftBroadcast(
            sender = UserIncompleteInfo(
                userId = sendUser.userId,
                nickName = sendUser.nickName,
                avatarUrl = sendUser.avatarUrl,
                loveCount = sendUser.loveNum,
                avatarDressUrl = sendUser.avatarFrame.dressIcon,
                avatarDressSvga = sendUser.avatarFrame.dressIconSvga,
                syviNexInfo = SyviNexInfo(
                    sendUser.avatarFrame.dressIcon,
                    sendUser.avatarFrame.dressIconSvga,
                    sendUser.accountLabelList?.map{it.localized},
                    null,
                    null,
                ),
                bubbleBgUrl = sendUser.bubble.dressIcon,
                bubbleEffectUrl = sendUser.bubble.effectUrl,
                bannerAnimationUrl = null,
                medals = sendUser.medalListList?.map { it.localized },
                isvip = sendUser.isvip,
                official = sendUser.official,
                accountId = sendUser.accountId,
                accountLevel = sendUser.accountLevel,
                vipLevel = sendUser.vipLevel,
            ),
            targets = targetUsersOrBuilderList?.map {
                // If the target list getter yields null, the elvis operator turns the result into
                // an empty list, so targets is never null.
                UserIncompleteInfo(
                    userId = it.userId,
                    nickName = it.nickName,
                    avatarUrl = it.avatarUrl,
                    loveCount = it.loveNum,
                )
            }?: emptyList(),
            giftId = giftConfig.id,
            giftName = giftConfig.name,
            giftIconUrl = giftConfig.iconUrl,
            giftEffectsUrl = giftConfig.effects,
            giftCount = giftNum,
            giftLoveCount = giftConfig.loveNum,
            giftValue = giftConfig.value,
            showGlobal = showGlobal==1,
            channelId = location,
            serverTime = timestamp,

            bannerContent = bannerContent,
            bannerStyle = bannerStyle,
            fontStyle = fontStyle,
            gift_i18nlabels = giftConfig.i18Nlabels,
            showBanner = showBanner == 1,
        )
    }

/**
 * This is a field-for-field copy with renames: rocketLevelValue becomes diamondTotalNum,
 * currentLevelValue becomes currentLevelDiamondNum, nextLevelValue becomes nextLevelDiamondNum,
 * and status becomes state.
 */
val App.MillionRocketNotification.localized: MillionRocketsBroadcast
    get() {
        return MillionRocketsBroadcast(
            channelId = channelId,
            userId = userId,
            nickName = nickname,
            avatarUrl = avatarUrl,
            content = content,
            level = rocketLevel,
            maxLevel = maxLevel,
            countDownTime = countdown,
            diamondTotalNum = rocketLevelValue,
            currentLevelDiamondNum = currentLevelValue,
            nextLevelDiamondNum = nextLevelValue,
            type = type,
            state = status,
        )
    }

val App.MediaPlayerOperation.localized: CinemaModel.OperateType
    get() = when(this){
        App.MediaPlayerOperation.OperationPlay -> CinemaModel.OperateType.Play
        App.MediaPlayerOperation.OperationPause -> CinemaModel.OperateType.Pause
        // Seek maps to SetPosition. The else branch sends any other operation value, UNRECOGNIZED
        // included, to Unknown.
        App.MediaPlayerOperation.OperationSeek -> CinemaModel.OperateType.SetPosition
        App.MediaPlayerOperation.OperationStop -> CinemaModel.OperateType.Stop
        App.MediaPlayerOperation.OperationSync -> CinemaModel.OperateType.Sync
        else -> CinemaModel.OperateType.Unknown
    }

/**
 * videoUrls lists the 480, 720 and 1080 URLs in that order and drops any that are zero-length. For
 * example, if only the 720 URL is set, the result is a one-element list. videoId is converted with
 * toInt for both the snapshot and its video info.
 */
val App.CinemaSnapshot.localized: CinemaModel.CinemaSnapshot
    get() = CinemaModel.CinemaSnapshot(
        operateId = id,
        state = when(state){
            // Only Play and Pause are kept. Every other player state, unknown ones included,
            // becomes Stop.
            App.MediaPlayerState.Play->CinemaModel.PlayerState.Play
            App.MediaPlayerState.Pause->CinemaModel.PlayerState.Pause
            else->CinemaModel.PlayerState.Stop
        },
        channelId = channelId,
        position = position,
        syncInterval = syncInterval,
        videoId = videoId.toInt(),
        videoInfo = extraInfo?.run{CinemaModel.VideoInfo(
            id = this@localized.videoId.toInt(),
            name = name,
            videoUrls=listOf(video480Url,video720Url,video1080Url).mapNotNull { it.ifEmpty { null } },
        )},
        videoType = when(videoType){
            // videoType 0 gives COMMON and 1 gives WEB. Any other number, such as 2, gives
            // UNSUPPORT.
            0-> CinemaModel.VideoItem.VideoType.COMMON
            1-> CinemaModel.VideoItem.VideoType.WEB
            else->CinemaModel.VideoItem.VideoType.UNSUPPORT
        }
    )

val App.ChannelVIPNotification.localized: ChannelVip
    get() = ChannelVip(
        channelId = channelId,
        userId = userId,
        nickname = nickname,
    )

/**
 * This follows the same current-channel rule as the gift broadcast: an id equal to the open
 * channel's id becomes null. The target users keep only the basic four user fields, and a null
 * list becomes empty.
 */
val App.SyviNexGiftNotification.localized: SyviNexGiftBroadcast
    get() = SyviNexGiftBroadcast(
        channelId = if(channelId!=Models.channelModel.currentChannel?.channelId) channelId else null,//null代表是当前频道
        giftNum = giftNum,
        giftName = giftName,
        giftUrl = giftUrl,
        sendUser = UserIncompleteInfo(
            userId = sendUser.userId,
            nickName = sendUser.nickName,
            avatarUrl = sendUser.avatarUrl,
            loveCount = sendUser.loveNum,
        ),
        targetUsers = targetUsersList?.map {
            UserIncompleteInfo(
                userId = it.userId,
                nickName = it.nickName,
                avatarUrl = it.avatarUrl,
                loveCount = it.loveNum,
            )
        }?:emptyList(),

        giftId = giftId,
        i18nlabels = i18Nlabels,
    )

/**
 * Only the order id is carried over into the broadcast.
 */
val App.AppExceptionNotification.localized: AppExceptionBroadcast
    get() {
        return AppExceptionBroadcast(
            orderId = orderId,
        )
    }
