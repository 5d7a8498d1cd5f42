package com.garlerix.model

/**
 * Error handler for the rocket list that discards the message entirely.
 */
internal object ChannelModelGetMillionRocketList2 : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
