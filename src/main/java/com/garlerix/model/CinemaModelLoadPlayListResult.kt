/*
 * Reports a failure to onResult: the flag is always false, and the message is passed on unchanged.
 */
package com.garlerix.model

internal class CinemaModelLoadPlayListResult(val onResult: (Boolean, String) -> Unit) : (String) -> Unit {
    override fun invoke(message: String) = onResult(false, message)
}
