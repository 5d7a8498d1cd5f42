/*
 * Wraps a no-argument action so it can be passed on and run later.
 */
package com.garlerix.model

internal class ChannelModelCreateChannel11(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
