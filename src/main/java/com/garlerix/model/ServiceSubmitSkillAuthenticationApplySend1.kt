/*
 * Discards the value it receives and reports success to onResult with an empty message.
 */
package com.garlerix.model

class ServiceSubmitSkillAuthenticationApplySend1(
    private val onResult: (isSuccessful: Boolean, message: String) -> Unit
) : Function1<Any?, Unit> {

    final override operator fun invoke(value: Any?) {
        onResult(true, "")
    }
}
