/*
 * Failure callback for a VIP change: forwards the error with false.
 */
package com.garlerix.model

internal class ChannelModelAppointAsVip2(
	private val onResult: (Boolean, String) -> Unit
) : (String) -> Unit {
	override fun invoke(it: String) {
		onResult(false, it)
	}
}
