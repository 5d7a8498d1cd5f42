/*
 * Reorders the failure pair into onResult as false, message, code, so login callers see one shape.
 */
package com.garlerix.model

internal class FacebookLoginFailure(
    private val onResult: (Boolean, String, ResultCode) -> Unit,
) : Function2<ResultCode, String, Unit> {
    override fun invoke(code: ResultCode, message: String) = onResult(false, message, code)
}
