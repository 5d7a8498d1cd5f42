/*
 * Ignores its argument and always reports true with an empty message.
 */
package com.garlerix.model

class SendVerificationCodeResultHandler(private val onResult: (Boolean, String?) -> Unit) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        onResult(true, "")
    }
}
