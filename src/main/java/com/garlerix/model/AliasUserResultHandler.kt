/*
 * Adapts success to onResult(true, ""), ignoring the value passed in.
 */
package com.garlerix.model

class AliasUserResultHandler(
    private val onResult: (Boolean, String?) -> Unit) :
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        onResult(true, "")
    }
}
