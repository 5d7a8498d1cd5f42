/*
 * Failure callback forwarding the error text, doing nothing when onFailure is null.
 */
package com.garlerix.model

internal class ChannelModelLoadVipInfo2(
    private val onFailure: ((String) -> Unit)?
) : (String) -> Unit {
    override fun invoke(error: String) {
        onFailure?.invoke(error)
    }
}
