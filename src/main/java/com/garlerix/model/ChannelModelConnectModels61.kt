/*
 * Sends the event listener tx quality while the user is in a seat, otherwise rx; nothing happens
 * without a listener.
 */
package com.garlerix.model

internal class ChannelModelConnectModels61(
	private val model: ChannelModel,
	private val tx: MediaClient.Quality,
	private val rx: MediaClient.Quality
) : () -> Unit {
	override fun invoke() {
		if (model.selfInSeat) {
			model.eventListener?.onNetworkQuality(tx)
		} else {
			model.eventListener?.onNetworkQuality(rx)
		}
	}
}
