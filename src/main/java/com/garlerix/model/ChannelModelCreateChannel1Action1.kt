/*
 * After a create-channel response arrives, applies it to the model, registers the model's current
 * channel with the user model, then joins the SDK channel with a follow-up callback.
 */
package com.garlerix.model

internal class ChannelModelCreateChannel1Action1(
    private val model: ChannelModel,
    private val response: JoinChannelResponse,
    private val onResult: (ResultCode, String) -> Unit
) : () -> Unit {
    override fun invoke() {
        model.handleJoinChannelResponse(response)
        // The !! throws if currentChannel is still null after the response is handled.
        Models.userModel.handleCreatedChannel(model.currentChannel!!)
        model.joinSdkChannel(
            true,
            ChannelModelCreateChannel1Action11(
                model, response, onResult
            )
        )
    }
}
