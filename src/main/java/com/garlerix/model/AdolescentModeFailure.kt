/*
 * Failure adapter that calls onResult with false and the received error message.
 */
package com.garlerix.model

internal class AdolescentModeFailure(
    private val onResult: (Boolean, String) -> Unit,
) : Function1<String, Unit> {
    override fun invoke(it: String) = onResult(false, it)
}
