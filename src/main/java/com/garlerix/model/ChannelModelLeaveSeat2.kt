package com.garlerix.model

/**
 * Failure path: passes the error text on, flagged false.
 */
internal class ChannelModelLeaveSeat2(
	private val onResult: (Boolean, String) -> Unit
) : (String) -> Unit {
	override fun invoke(it: String) {
		onResult(false, it)
	}
}
