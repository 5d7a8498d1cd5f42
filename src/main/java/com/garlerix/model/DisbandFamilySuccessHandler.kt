package com.garlerix.model

/**
 * Turns any payload into a success result with an empty message.
 */
class DisbandFamilySuccessHandler(
    private val onResult: (success: Boolean, msg: String?) -> Unit,
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        onResult.invoke(true, "")
    }
}
