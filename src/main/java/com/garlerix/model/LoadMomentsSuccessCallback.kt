/*
 * Pulls the moments list out of the response, maps each entry through getLocalized, and forwards
 * the list.
 */
package com.garlerix.model

private class LoadMomentsSuccessCallback(val onSuccess: (List<Any>) -> Unit) : (LoadMomentsResponse) -> Unit {
    override fun invoke(response: LoadMomentsResponse) = onSuccess(response.moments.map { it.getLocalized() })
}
