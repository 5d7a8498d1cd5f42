/*
 * Drops the ResultCode and forwards only the failure text to onFailure.
 */
package com.garlerix.model

class CreateGooglePayOrderFailureCallback(
    private val onFailure: (String) -> Unit
) : (ResultCode, String) -> Unit {

    override fun invoke(code: ResultCode, s: String) {
        onFailure(s)
    }
}
