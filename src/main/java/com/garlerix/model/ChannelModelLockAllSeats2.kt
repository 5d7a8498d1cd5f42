/*
 * Failure callback that reports false to onResult along with the error text.
 */
package com.garlerix.model

internal class ChannelModelLockAllSeats2(
    private val onResult: (Boolean, String?) -> Unit
) : (String) -> Unit {
    override fun invoke(error: String) {
        onResult(false, error)
    }
}
