/*
 * Forwards each received string to onResult, with the Boolean always false.
 */
package com.garlerix.model

class OnlineConfigCallback constructor(
    private val onResult: (Boolean, String) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        onResult(false, it)
    }
}
