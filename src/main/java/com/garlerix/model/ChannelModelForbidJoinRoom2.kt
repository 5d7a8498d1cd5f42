/*
 * Failure callback for forbidding room entry: forwards the error with false.
 */
package com.garlerix.model

internal class ChannelModelForbidJoinRoom2(
    private val onResult: (Boolean, String) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        onResult(false, it)
    }
}
