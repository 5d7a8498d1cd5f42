/*
 * Failure callback that drops the error text and reports false with no user.
 */
package com.garlerix.model

internal class ChannelModelLoadSimpleUser2(
    private val onResult: (Boolean, UserModel.User?) -> Unit
) : (String) -> Unit {
    override fun invoke(error: String) {
        onResult(false, null)
    }
}
