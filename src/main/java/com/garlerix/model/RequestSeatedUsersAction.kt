/*
 * Requests real-time info for one fixed channel id, sending the current round, owner and family
 * ids, any of which may be null.
 */
package com.garlerix.model

class RequestSeatedUsersAction(
    private val channelId: String,
    private val channelModel: ChannelModel
) : () -> Unit {
    override fun invoke() {
        // Failure codes are parsed into ResultCode, and a null error message becomes empty before
        // reaching the error handler.
        Models.service.loadRealTimeInfo(
            channelId = channelId,
            roundId = Models.pkModel.pkGameInfo?.roundId,
            ownerId = channelModel.channelOwner?.userId,
            familyId = channelModel.family?.id,
            onSuccess = RequestSeatedUsersHandler(channelModel, channelId),
            onFailure = { code, error -> RequestSeatedUsersErrorHandler(channelModel)(ResultCode.parse(code), error.message.orEmpty()) }
        )
    }
}
