/*
 * Wraps onResult so that a failure message arrives as false plus that message.
 */
package com.garlerix.model

internal class UserSettingInfoFailure(
    private val onResult: (Boolean, String) -> Unit,
) : Function1<String, Unit> {
    override fun invoke(it: String) = onResult(false, it)
}
