/*
 * Wraps a no-argument success handler so that invoking this object simply runs it.
 */
package com.garlerix.model

private class DeleteCommentSuccessCallback(val onSuccess: () -> Unit) : () -> Unit {
    override fun invoke() = onSuccess()
}
