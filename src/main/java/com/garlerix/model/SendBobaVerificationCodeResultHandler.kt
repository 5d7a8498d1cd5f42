/*
 * Discards the payload and always calls onResult with true and an empty message.
 */
package com.garlerix.model

class SendBobaVerificationCodeResultHandler(private val onResult: (Boolean, String?) -> Unit) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        onResult(true, "")
    }
}
