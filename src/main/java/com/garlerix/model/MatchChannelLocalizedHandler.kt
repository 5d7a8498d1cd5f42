/*
 * Forwards the result of getLocalized() on each received match result to onSuccess.
 */
package com.garlerix.model

internal class MatchChannelLocalizedHandler(
        private val onSuccess: (response: Any) -> Unit
) : (MatchResultBean) -> Unit {
    override fun invoke(it: MatchResultBean) {
        onSuccess(it.getLocalized())
    }
}
