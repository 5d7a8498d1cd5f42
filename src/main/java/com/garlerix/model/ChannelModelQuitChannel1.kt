package com.garlerix.model

/**
 * One shared no-op instance; neither the flag nor the message reaches anyone.
 */
internal object ChannelModelQuitChannel1 : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String) {
        // The result of quitting is ignored.
    }
}
