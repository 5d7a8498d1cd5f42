/*
 * Keeps only the message when a failure is reported, discarding the ResultCode.
 */
package com.garlerix.model

class CheckOrderStatusFailureAdapter(private val onFailure: (String?) -> Unit) : (ResultCode, String?) -> Unit {

    override fun invoke(code: ResultCode, message: String?) = onFailure.invoke(message)
}
