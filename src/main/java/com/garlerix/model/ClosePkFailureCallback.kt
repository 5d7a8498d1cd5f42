/*
 * Forwards only the failure message to onFailure; the ResultCode is discarded.
 */
package com.garlerix.model

class ClosePkFailureCallback(
    private val onFailure: (String) -> Unit
) : (ResultCode, String) -> Unit {

    override fun invoke(code: ResultCode, message: String) {
        onFailure(message)
    }

}
