/*
 * Passes a feedback success result on to onSuccess unchanged.
 */
package com.garlerix.model

internal class FeedbackSuccessHandler(
    private val onSuccess: (Any?) -> Unit
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        onSuccess.invoke(p1)
    }

}
