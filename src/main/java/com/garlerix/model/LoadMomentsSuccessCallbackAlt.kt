/*
 * Reads the moments from the response, applies getLocalized to each one, and passes the resulting
 * list to the wrapped handler.
 */
package com.garlerix.model

private class LoadMomentsSuccessCallbackAlt(val onSuccess: (List<Any>) -> Unit) : (LoadMomentsResponse) -> Unit {
    override fun invoke(response: LoadMomentsResponse) = onSuccess(response.moments.map { it.getLocalized() })
}
