/*
 * Applies a join response to the model, then joins the SDK channel, passing onResult straight
 * through.
 */
package com.garlerix.model

internal class ChannelModelJoinChannel1Action1(
	private val model: ChannelModel,
	private val response: JoinChannelResponse,
	private val onResult: (ResultCode, String) -> Unit
) : () -> Unit {
	override fun invoke() {
		model.handleJoinChannelResponse(response)

		// The flag is false only when propType is 1; a null prop gives true.
		model.joinSdkChannel(model.prop?.propType != 1, onResult)

	}
}
