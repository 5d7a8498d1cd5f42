/*
 * Adapts a success callback to a boolean result by calling onResult with true and an empty
 * message, discarding the payload.
 */
package com.garlerix.model

class ActiveDeviceSuccessHandler(
        private val onResult: (Boolean, String?) -> Unit) :
        (Any?) -> Unit {
    override fun invoke(it: Any?) {
        onResult(true, "")
    }
}
