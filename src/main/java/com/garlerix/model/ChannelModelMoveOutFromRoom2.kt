/*
 * Failure callback that reports the failure as false plus the error text.
 */
package com.garlerix.model

internal class ChannelModelMoveOutFromRoom2(
    private val onResult: (Boolean, String?) -> Unit
) : (String) -> Unit {
    override fun invoke(error: String) {
        onResult(false, error)
    }
}
