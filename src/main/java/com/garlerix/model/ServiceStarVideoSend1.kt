/*
 * Ignores the incoming value and always reports success with an empty message.
 */
package com.garlerix.model

class ServiceStarVideoSend1(
    private val onResult: (isSuccessful: Boolean, message: String) -> Unit
) : Function1<Any?, Unit> {

    final override operator fun invoke(value: Any?) {
        onResult(true, "")
    }
}
