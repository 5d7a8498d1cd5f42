package com.garlerix.model

import com.garlerix.model.connect.App

val App.UserInChannel.localized: UserIncompleteInfo
    get() {
    // Protobuf getters return a default instance for an unset message field, never null. These
    // has-checks turn an absent decoration into null so the UI can tell "none" apart from "empty".
    val avatar=if(decorations.hasAvatar()) decorations.avatar else null
    // Repeated fields have no has-check, so an empty list also becomes null here.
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
        userIcon = avatarUrl,
        dressIcon = null,
        dressIconSvga = avatar?.effectUrl,

        //用户角色和权限
        role = role.localized,
        forbidAll = null,
        canSendMessage = canSendMessage,
        canSendAudio = canSendAudio,

        loveCount = loveCount,
        metal = medal?.map {
            // A channel-list medal carries only a name and an icon. Every other MetalInfo field
            // gets a placeholder, and achievedLevel is fixed at 1.
            UserModel.MetalInfo(
                0, null, it.name, 0, 0, 0, "", it.iconUrl, it.name, 0, 0, false, null,
                achievedLevel = 1,
            )
        },
        username = null,
        bubbleIcon = bubble?.iconUrl,
        bubbleEffectUrl = bubble?.effectUrl,
        pendant = pendant?.map {
            ChannelModel.PendantEntity(
                it.name,
                it.iconUrl,
                it.effectUrl,
                null,
            )
        },
        bannerIcon = banner?.name,
        bannerEffectUrl = banner?.effectUrl,
        mountIcon = mount?.name,
        mountEffectUrl = mount?.effectUrl,
        phraseIcon = phrase?.effectUrl,
        taillightIcon = taillight?.iconUrl,
        taillightName = taillight?.name,
        taillightEffect = taillight?.approach,
        taillightApproach = taillight?.backgroundUrl,

        seat = seatIndex
    )
}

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
        // UNRECOGNIZED is protobuf's catch-all for a role number this build doesn't know, and it
        // is treated as a plain visitor. The when has no else, so a new UserRole constant stops
        // compilation until it is mapped.
        App.UserRole.UNRECOGNIZED -> ChannelModel.Role.Visitor
    }

val App.UserLabelInfo.localized:UserLabel
    get() = UserLabel(name = labelName, icon = labelUrl, efficacyUrl = labelUrl2)

val App.UserMedalInfo.localized: UserModel.MetalInfo
    get() {
        // These arguments are positional, so their order must match the MetalInfo constructor
        // exactly.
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
        // Comparing with the current channel makes location null for gifts sent here. Only gifts
        // from other channels keep an id.
        var location= channelId                 //礼物所在的频道的ID
        if(location==currentChannel?.channelId){   //如果礼物就在当前频道里
            location=null
        }
        // The wire flags showGlobal and showBanner are ints. Only the exact value 1 counts as
        // true, so 2 or -1 is false.
        return SendGiftBroadcast(
            sendUserInfo = UserIncompleteInfo(
                userId = sendUser.userId,
                nickName = sendUser.nickName,
                userIcon = sendUser.avatarUrl,
                loveCount = sendUser.loveNum,
                dressIcon = sendUser.avatarFrame.dressIcon,
                dressIconSvga = sendUser.avatarFrame.dressIconSvga,
                syviNexInfo = SyviNexInfo(
                    sendUser.avatarFrame.dressIcon,
                    sendUser.avatarFrame.dressIconSvga,
                    sendUser.accountLabelList?.map{it.localized},
                    null,
                    null,
                ),
                bubbleIcon = sendUser.bubble.dressIcon,
                bubbleEffectUrl = sendUser.bubble.effectUrl,
                bannerEffectUrl = sendUser.bubble.effectUrl,
                metal = sendUser.medalListList?.map { it.localized },
                vipStatu = sendUser.isvip,
                official = sendUser.official,
                accountId = sendUser.accountId,
                accountLevel = sendUser.accountLevel,
                vipLevel = sendUser.vipLevel,
            ),
            targetUserInfo = targetUsersOrBuilderList?.map {
                // Targets carry only id, nickname, icon and love count. Decorations are filled in
                // only for the sender.
                UserIncompleteInfo(
                    userId = it.userId,
                    nickName = it.nickName,
                    userIcon = it.avatarUrl,
                    loveCount = it.loveNum,
                )
            }?: emptyList(),
            giftId = giftConfig.id,
            giftName = giftConfig.name,
            giftIcon = giftConfig.iconUrl,
            giftEffect = giftConfig.effects,
            giftNum = giftNum,
            giftIntel = giftConfig.loveNum,
            value = giftConfig.value,
            isBroadcastAllChannel = showGlobal==1,
            location = location,
            timestamp = timestamp,

            bannerContent = bannerContent,
            bannerStyle = bannerStyle,
            contentStyle = fontStyle,
            i18n = giftConfig.i18Nlabels,
            isShowBanner = showBanner == 1,
        )
    }

val App.MillionRocketNotification.localized: MillionRocketsBroadcast
    get() {
        return MillionRocketsBroadcast(
            channelId = channelId,
            userId = userId,
            nickName = nickname,
            userIcon = avatarUrl,
            content = content,
            level = rocketLevel,
            levelMax = maxLevel,
            countdown = countdown,
            levelValue = rocketLevelValue,
            currentLevelValue = currentLevelValue,
            nextLevelValue = nextLevelValue,
            type = type,
            status = status,
        )
    }

/**
 * Unknown operations, UNRECOGNIZED included, map to Unknown rather than throwing.
 */
val App.MediaPlayerOperation.localized: CinemaModel.OperateType
    get() = when(this){
        App.MediaPlayerOperation.OperationPlay -> CinemaModel.OperateType.Play
        App.MediaPlayerOperation.OperationPause -> CinemaModel.OperateType.Pause
        App.MediaPlayerOperation.OperationSeek -> CinemaModel.OperateType.SetPosition
        App.MediaPlayerOperation.OperationStop -> CinemaModel.OperateType.Stop
        App.MediaPlayerOperation.OperationSync -> CinemaModel.OperateType.Sync
        else -> CinemaModel.OperateType.Unknown
    }

val App.CinemaSnapshot.localized: CinemaModel.CinemaSnapshot
    get() = CinemaModel.CinemaSnapshot(
        operateId = id,
        state = when(state){
            // Any other state, unrecognized values included, is shown as Stop.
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
            // Only 0 and 1 are known video types. Any other number is marked UNSUPPORT instead of
            // failing.
            0-> CinemaModel.VideoItem.VideoType.COMMON
            1-> CinemaModel.VideoItem.VideoType.WEB
            else->CinemaModel.VideoItem.VideoType.UNSUPPORT
        }
    )

val App.ChannelVIPNotification.localized: ChannelVip
    get() = ChannelVip(
        channelId = channelId,
        userId = userId,
        nickName = nickname,
    )

/**
 * Same rule as gift notifications: a gift sent in this channel gets a null location.
 */
val App.SyviNexGiftNotification.localized: SyviNexGiftBroadcast
    get() = SyviNexGiftBroadcast(
        location = if(channelId!=currentChannel?.channelId) channelId else null,//null代表是当前频道
        giftNumber = giftNum,
        giftName = giftName,
        giftIcon = giftUrl,
        mainUser = UserIncompleteInfo(
            userId = sendUser.userId,
            nickName = sendUser.nickName,
            userIcon = sendUser.avatarUrl,
            loveCount = sendUser.loveNum,
        ),
        otherUser = targetUsersList?.map {
            UserIncompleteInfo(
                userId = it.userId,
                nickName = it.nickName,
                userIcon = it.avatarUrl,
                loveCount = it.loveNum,
            )
        }?:emptyList(),

        giftId = giftId,
        i18n = i18Nlabels,
    )

val App.AppExceptionNotification.localized: AppExceptionBroadcast
    get() {
        return AppExceptionBroadcast(
            orderId = orderId,
        )
    }
