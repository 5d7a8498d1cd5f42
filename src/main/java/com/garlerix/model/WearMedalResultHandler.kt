/*
 * Ignores the data and always reports true with an empty string.
 */
package com.garlerix.model

class WearMedalResultHandler(
    private val onResult: (Boolean, String) -> Unit
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        onResult.invoke(true, "")
    }
}
