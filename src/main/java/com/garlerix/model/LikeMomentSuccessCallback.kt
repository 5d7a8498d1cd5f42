/*
 * Adapts a no-argument handler into a callable object that forwards each invocation.
 */
package com.garlerix.model

private class LikeMomentSuccessCallback(val onSuccess: () -> Unit) : () -> Unit {
    override fun invoke() = onSuccess()
}
