/*
 * Calls onSuccess for any Int result, without looking at its value.
 */
package com.garlerix.model

internal class CinemaModelReplaceNetPlayList(val onSuccess: () -> Unit) : (Int) -> Unit {
    override fun invoke(result: Int) = onSuccess()
}
