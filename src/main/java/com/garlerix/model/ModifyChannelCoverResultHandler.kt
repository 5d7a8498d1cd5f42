/*
 * Discards its argument and reports a successful result with an empty message.
 */
package com.garlerix.model

internal class ModifyChannelCoverResultHandler(
        private val onResult: (isSuccessful: Boolean, msg: String) -> Unit
) : (Any) -> Unit {
    override fun invoke(response: Any) {
        onResult(true, "")
    }
}
