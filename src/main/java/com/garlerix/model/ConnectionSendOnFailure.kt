/*
 * Reports a failed send to onResult as false, with the failure message.
 */
package com.garlerix.model

internal class ConnectionSendOnFailure(
    private val onResult: (ok: Boolean, msg: String) -> Unit
) : Function1<String, Unit> {
    override fun invoke(msg: String) {
        onResult(false, msg)
    }
}
