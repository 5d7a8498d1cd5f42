/*
 * Forwards the play-delay flag to the channel model's listener, and does nothing when no listener
 * is set.
 */
package com.garlerix.model

internal object CinemaModelAdjustPlayerState : (Boolean) -> Unit {
    override fun invoke(delayed: Boolean) {
        Models.channelModel.eventListener?.onPlayDelayStateChanged(delayed)
    }

}
