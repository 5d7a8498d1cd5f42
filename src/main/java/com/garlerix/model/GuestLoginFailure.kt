/*
 * Reorders the failure into onResult as false, message, code; the code may be null and passes
 * through unchanged.
 */
package com.garlerix.model

internal class GuestLoginFailure(
    private val onResult: (Boolean, String, ResultCode?) -> Unit,
) : Function2<ResultCode?, String, Unit> {
    override fun invoke(code: ResultCode?, message: String) = onResult(false, message, code)
}
