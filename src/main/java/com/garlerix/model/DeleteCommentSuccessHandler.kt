/*
 * Discards the payload and calls the no-argument success callback.
 */
package com.garlerix.model

internal class DeleteCommentSuccessHandler(
    private val onSuccess: () -> Unit,
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        onSuccess.invoke()
    }
}
