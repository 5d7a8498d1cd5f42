/*
 * Ignores its argument and always calls onResult with success and an empty message.
 */
package com.garlerix.model

class ServiceSubmitSkillReviseApplicationSend1(
    private val onResult: (isSuccessful: Boolean, message: String) -> Unit
) : Function1<Any?, Unit> {

    final override operator fun invoke(value: Any?) {
        onResult(true, "")
    }
}
