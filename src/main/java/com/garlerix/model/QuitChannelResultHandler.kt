/*
 * Ignores its input and always reports true with an empty message.
 */
package com.garlerix.model

class QuitChannelResultHandler(
    val onResult: (Boolean, String) -> Unit
) : (Any?) -> Unit {
    override fun invoke(unit: Any?) {
        onResult(true, "")
    }
}
