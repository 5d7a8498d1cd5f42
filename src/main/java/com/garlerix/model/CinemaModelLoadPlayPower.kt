/*
 * Accepts a message and ignores it, so every call has no effect.
 */
package com.garlerix.model

internal object CinemaModelLoadPlayPower : (String) -> Unit {
    override fun invoke(message: String) {}
}
