/*
 * Drops the result code and forwards only the message string to onFailure.
 */
package com.garlerix.model

class GooglePayNotifyFailureHandler(
    private val onFailure: (String?) -> Unit
) : (ResultCode, String) -> Unit{
    override fun invoke(code: ResultCode, s: String) {
        onFailure(s)
    }
}
