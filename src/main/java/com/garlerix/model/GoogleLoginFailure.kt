/*
 * Reorders the failure pair into onResult as false, message, code for the login caller.
 */
package com.garlerix.model

internal class GoogleLoginFailure(
    private val onResult: (Boolean, String, ResultCode) -> Unit,
) : Function2<ResultCode, String, Unit> {
    override fun invoke(code: ResultCode, message: String) = onResult(false, message, code)
}
