/*
 * Drops the ResultCode and passes only the message to onFailure.
 */
package com.garlerix.model

class MyUnpaidOrdersFailureHandler(private val onFailure: (msg: String) -> Unit): (ResultCode, String) -> Unit {
    override fun invoke(code: ResultCode, msg: String) {
        onFailure(msg)
    }
}
