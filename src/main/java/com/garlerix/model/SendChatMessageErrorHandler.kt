/*
 * Adapts an error message into a failed result, passing false and that message.
 */
package com.garlerix.model

class SendChatMessageErrorHandler(
    private val onResult: (Boolean, String) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        onResult(false, it)
    }
}
