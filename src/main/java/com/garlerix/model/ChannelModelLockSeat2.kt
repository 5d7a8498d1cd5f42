/*
 * Failure callback passing false and the received error text to onResult.
 */
package com.garlerix.model

internal class ChannelModelLockSeat2(
    private val onResult: (Boolean, String?) -> Unit
) : (String) -> Unit {
    override fun invoke(error: String) {
        onResult(false, error)
    }
}
