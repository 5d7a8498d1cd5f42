/*
 * Runs a no-argument success callback, discarding whatever data it is given.
 */
package com.garlerix.model

class CancelDefaultContractSuccessAdapter(private val onSuccess: () -> Unit) : (Any?) -> Unit {

    override fun invoke(data: Any?) = onSuccess.invoke()
}
