/*
 * Invoking this callback forwards directly to the wrapped no-argument handler, with nothing added.
 */
package com.garlerix.model

private class LikeCommentSuccessCallback(val onSuccess: () -> Unit) : () -> Unit {
    override fun invoke() = onSuccess()
}
