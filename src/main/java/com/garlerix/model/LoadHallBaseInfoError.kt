/*
 * Error handler that reports both flags false, with the message as third argument.
 */
package com.garlerix.model

internal class LoadHallBaseInfoError(private val onResult: (Boolean, Boolean, String) -> Unit) :
    (String) -> Unit {
    override fun invoke(it: String) {
        onResult(false, false, it)
    }
}
