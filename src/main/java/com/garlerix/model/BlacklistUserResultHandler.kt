/*
 * Reports success as onResult(true, "") and ignores the payload.
 */
package com.garlerix.model

class BlacklistUserResultHandler(
    private val onResult: (Boolean, String?) -> Unit) :
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        onResult(true, "")
    }
}
