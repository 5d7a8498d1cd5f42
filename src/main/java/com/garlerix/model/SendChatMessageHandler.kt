package com.garlerix.model

class SendChatMessageHandler(
    private val atUserId: String?,
    private val atUserName: String?,
    private val channelModel: ChannelModel,
    private val replacedMessage: String?,
    private val onResult: (Boolean, String?) -> Unit
) : (MedalListResponseBean) -> Unit {
    override fun invoke(it: MedalListResponseBean) {
        Models.userModel.handleMedalsChanged(it.medalList)
        // A mention needs both id and name to be non-null and non-empty, so the !! below cannot
        // throw.
        val cite = (atUserId ?: "").isNotEmpty() && (atUserName ?: "").isNotEmpty()
        val citeUserInfo = if (cite) {
            UserIncompleteInfo(
                userId = atUserId!!,
                nickname = atUserName!!
            )
        } else {
            null
        }
        // selfInfo must be set before this runs; a null here throws.
        channelModel.messageSender.onChatMessage(
            authorInfo = channelModel.selfInfo!!.incomplete(
                isVip = channelModel.roomVipInfo?.isvip,
                vipLevel = channelModel.roomVipInfo?.vipLevel ?: 0,
                accountLevel = channelModel.loggedUser.accountLevel,
                isOfficial = channelModel.loggedUser.official,
                syviNexInfo = SyviNexInfo(
                    Models.userModel.ownAvatarDressUrl,
                    Models.userModel.ownAvatarDressSvga,
                    Models.userModel.ownLabels.map {
                        // Only the name and background come from own labels; the third field is
                        // always null.
                        UserLabel(it.name, it.bgUrl, null)
                    },
                    null,
                    null
                ),
                ownMedals = Models.userModel.ownMedals,
                taillightDressName = it.taillightInfo?.dressName,
                taillightImageUrl = it.taillightInfo?.dressIcon,
                taillightBackType = it.taillightInfo?.approach,
                taillightBackImageUrl = it.taillightInfo?.backgroudUrl,
                bubbleImageUrl = it.bubbleInfo?.dressIcon,
                bubbleEffectUrl = it.bubbleInfo?.effectUrl,
                pendantInfoList = it.pendantList?.map {
                    ChannelModel.PendantEntity(
                        dressName = it.dressName,
                        dressIcon = it.dressIcon,
                        effectUrl = it.effectUrl,
                        level = it.level
                    )
                }
            ),
            citeUserInfo = citeUserInfo,
            content = it.content ?: replacedMessage,
            emojiEffectUrl = it.phraseInfo?.effectUrl
        )
        onResult(true, "")
    }
}
