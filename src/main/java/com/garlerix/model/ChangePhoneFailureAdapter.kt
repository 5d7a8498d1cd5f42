/*
 * Forwards only the failure message, dropping the result code it receives.
 */
package com.garlerix.model

class ChangePhoneFailureAdapter(private val onFailure: (String?) -> Unit) : (ResultCode, String?) -> Unit {

    override fun invoke(code: ResultCode, message: String?) = onFailure.invoke(message)
}
