/*
 * Failure callback that forwards the error text to onResult with false.
 */
package com.garlerix.model

internal class ChannelModelModifyChannelInfo2(
    private val onResult: (Boolean, String?) -> Unit
) : (String) -> Unit {
    override fun invoke(error: String) {
        onResult(false, error)
    }
}
