/*
 * Failure path for clearing the love count: drops the result code and forwards only the message
 * with false.
 */
package com.garlerix.model

internal class ChannelModelClearLoveCount2(
    private val onResult: (Boolean, String) -> Unit
) : (ResultCode, String) -> Unit {
    override fun invoke(resultCode: ResultCode, message: String) {
        onResult(false, message)
    }
}
