/*
 * Reorders the failure into onResult as false, message, code; a null code passes through as null.
 */
package com.garlerix.model

internal class MobileLoginFailure(
    private val onResult: (Boolean, String, ResultCode?) -> Unit,
) : Function2<ResultCode?, String, Unit> {
    override fun invoke(code: ResultCode?, message: String) = onResult(false, message, code)
}
