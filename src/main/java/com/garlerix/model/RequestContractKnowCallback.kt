/*
 * Passes the received string straight to onFailure as the message.
 */
package com.garlerix.model

private class RequestContractKnowCallback(private val onFailure: (msg: String) -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        onFailure.invoke(it)
    }
}
