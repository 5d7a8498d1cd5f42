/*
 * Converts each InteractionBean in the response with getLocalized and passes the mapped list
 * onward.
 */
package com.garlerix.model

private class LoadInteractionsSuccessCallback(val onSuccess: (List<Any>) -> Unit) : (List<InteractionBean>) -> Unit {
    override fun invoke(response: List<InteractionBean>) = onSuccess(response.map { it.getLocalized() })
}
