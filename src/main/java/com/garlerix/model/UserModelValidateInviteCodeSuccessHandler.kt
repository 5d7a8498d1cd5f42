/*
 * Passes the untyped success value, which may be null, straight to its callback without checking
 * it.
 */
package com.garlerix.model

private class UserModelValidateInviteCodeSuccessHandler(
    private val onSuccess: (Any?) -> Unit
) : Function1<Any?, Unit> {
    override fun invoke(invalidCodes: Any?) {
        onSuccess(invalidCodes)
    }
}
