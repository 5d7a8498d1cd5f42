/*
 * Applies a real-time info response to the model. It updates seated users, PK info and the daily
 * wealth ranking, then the family and online counts with change events, then the connection
 * switch.
 */
package com.garlerix.model

class RequestSeatedUsersHandler(
    private val channelModel: ChannelModel,
    private val channelId: String
) : (RealTimeInfoBean) -> Unit {
    override fun invoke(result: RealTimeInfoBean) {
        // Responses for a channel the user has since left are dropped, so a late reply cannot
        // overwrite the current channel.
        if (channelModel.currentChannel?.channelId != channelId) {
            return
        }
        channelModel.handleSeatedUsers(result.userInSeats)
        Models.pkModel.handlePKInfo(result.pkGame)
        channelModel.handleChannelRichRankOfDay(result.wealthUsers)
        val newFamilyInfo = result.family?.localized()
        // The event fires only when the localized family differs, including a change to or from
        // null.
        if (channelModel.family != newFamilyInfo) {
            channelModel.family = newFamilyInfo
            channelModel.eventListener?.onFamilyChanged()
        }
        val channel = channelModel.currentChannel
        if (channel?.onlineCount != result.onlineNumber) {
            val onlineNumber = result.onlineNumber
            val falseOnlineNumber = result.falseOnlineNumber
            // If either count is null, the channel stays unchanged and no event fires, even though
            // the online number differed.
            if (onlineNumber != null && falseOnlineNumber != null) {
                channelModel.currentChannel = channelModel.currentChannel?.copy(
                    onlineCount = onlineNumber,
                    falseOnlineCount = falseOnlineNumber
                )
                channelModel.eventListener?.onChannelInfoChanged()
            }
        }
        // This is set on every response, so a missing switch clears it to null.
        channelModel.connectionSwitch = result.notifySwitch?.getLocalized()
    }
}
