/*
 * Forwards the loading-state code to the channel model's listener, and is skipped when the
 * listener is null.
 */
package com.garlerix.model

internal object CinemaModelInitPlayerIfNeeded : (Int) -> Unit {
    override fun invoke(loadingState: Int) {
        Models.channelModel.eventListener?.onPlayLoadingStateChanged(loadingState)
    }

}
