/*
 * Follow-up after the SDK join for a new channel: broadcasts the response's room info when
 * possible, then passes the join result through unchanged.
 */
package com.garlerix.model

internal class ChannelModelCreateChannel1Action11(
    private val model: ChannelModel,
    private val response: JoinChannelResponse,
    private val onResult: (ResultCode, String) -> Unit
) : (ResultCode, String) -> Unit {
    override fun invoke(resultCode: ResultCode, message: String) {
        // The broadcast is skipped when selfInfo or response.channel is null, yet onResult still
        // runs.
        if (model.selfInfo != null && response.channel != null) {
            model.messageSender.onChangeRoomInfo(
                model.selfInfo!!.incomplete(), null,
                response.channel)
        }
        onResult(resultCode, message)

    }
}
