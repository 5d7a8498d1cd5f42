/*
 * Wraps a QuickInput callback in a function object that forwards each value unchanged.
 */
package com.garlerix.model

internal class QuickInputSuccessHandler(
    onSuccess: (QuickInput) -> Unit
) : (QuickInput) -> Unit {

    private val onSuccess: ((QuickInput) -> Unit) = onSuccess

    override fun invoke(it: QuickInput) {
        onSuccess(it)
    }

}
