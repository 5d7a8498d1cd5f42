/*
 * Drops the result code and passes only the message to onFailure.
 */
package com.garlerix.model

class QueryOrderErrorHandler(
    val onFailure: (String) -> Unit
) : (ResultCode, String) -> Unit {
    override fun invoke(responseCode: ResultCode, responseMsg: String) {
        onFailure(responseMsg)
    }
}
