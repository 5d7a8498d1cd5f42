/*
 * Reports each call as success with an empty message and ignores the payload.
 */
package com.garlerix.model

class DeleteAccountSuccessHandler(
    private val onResult: (success: Boolean, msg: String?) -> Unit,
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        onResult.invoke(true, "")
    }
}
