/*
 * Turns an identity card verification error message into a failed (false, message) result.
 */
package com.garlerix.model

internal class IdentityCardVerifyErrorHandler(
    private val onResult: (Boolean, String) -> Unit
) : (String) -> Unit {
    override fun invoke(p1: String) {
        onResult.invoke(false, p1)
    }

}
