/*
 * Takes a message string and reports it to onResult with success always false.
 */
package com.garlerix.model

private class SetDefaultContractCallback(private val onResult: (success: Boolean, message: String) -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        onResult.invoke(false, it)
    }
}
