/*
 * Handles a successful chat-send response. It refreshes the user's medals and builds the sender's
 * display info from the model, user data and the response's dress items. It then passes the
 * message to the channel's message sender and reports success with an empty string.
 */
package com.garlerix.model

class SendChatMessageHandler(
    private val atUserId: String?,
    private val atUserName: String?,
    private val channelModel: ChannelModel,
    private val replacedMessage: String,
    private val onResult: (Boolean, String) -> Unit
) : (MedalListResponseBean) -> Unit {
    override fun invoke(it: MedalListResponseBean) {
        Models.userModel.handleMedalsChanged(it.medalList)
        // A mention is attached only when both the id and the name are non-empty; null counts as
        // empty, so the !! assertions below always find values.
        val cite = (atUserId ?: "").isNotEmpty() && (atUserName ?: "").isNotEmpty()
        val citeUserInfo = if (cite) {
            UserIncompleteInfo(
                userId = atUserId!!,
                nickName = atUserName!!
            )
        } else {
            null
        }
        // selfInfo and loggedUser are asserted non-null, so if either is null this throws before
        // onResult runs. The response content is shown when present, otherwise the locally
        // replaced message.
        channelModel.messageSender.onChatMessage(
            sender = channelModel.selfInfo!!.incomplete(
                isvip = channelModel.roomVipInfo?.isvip,
                vipLevel = channelModel.roomVipInfo?.vipLevel ?: 0,
                accountLevel = Models.userModel.loggedUser!!.accountLevel,
                official = Models.userModel.loggedUser!!.official,
                syviNexInfo = SyviNexInfo(
                    Models.userModel.ownAvatarDressUrl,
                    Models.userModel.ownAvatarDressSvga,
                    Models.userModel.ownLabels.map {
                        // Each of the user's own labels keeps its name and background, with the
                        // third field left null.
                        UserLabel(it.name, it.bgUrl, null)
                    },
                    null,
                    null
                ),
                medals = Models.userModel.ownMedals,
                taillightName = it.taillightInfo?.dressName,
                taillightIconUrl = it.taillightInfo?.dressIcon,
                taillightApproach = it.taillightInfo?.approach,
                taillightBackgroudUrl = it.taillightInfo?.backgroudUrl,
                bubbleBgUrl = it.bubbleInfo?.dressIcon,
                bubbleEffectUrl = it.bubbleInfo?.effectUrl,
                pendantList = it.pendantList?.map {
                    // A null pendant list stays null rather than becoming empty.
                    ChannelModel.PendantEntity(
                        name = it.dressName,
                        iconUrl = it.dressIcon,
                        effectUrl = it.effectUrl,
                        level = it.level
                    )
                }
            ),
            target = citeUserInfo,
            message = it.content ?: replacedMessage,
            phraseEffectUrl = it.phraseInfo?.effectUrl
        )
        // Success is reported only after the message has reached the sender.
        onResult(true, "")
    }
}
