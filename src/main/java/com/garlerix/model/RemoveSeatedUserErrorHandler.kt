/*
 * Adapts an error-message callback to the result callback, reporting failure as false with that
 * message.
 */
package com.garlerix.model

class RemoveSeatedUserErrorHandler(
    private val onResult: (Boolean, String?) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        onResult(false, it)
    }
}
