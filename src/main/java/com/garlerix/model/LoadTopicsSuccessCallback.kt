/*
 * Applies getLocalized to every TopicBean in the received list before calling the wrapped handler.
 */
package com.garlerix.model

private class LoadTopicsSuccessCallback(val onSuccess: (List<Any>) -> Unit) : (List<TopicBean>) -> Unit {
    override fun invoke(response: List<TopicBean>) = onSuccess(response.map { it.getLocalized() })
}
