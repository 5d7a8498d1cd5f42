/*
 * Passes the error text straight to onFailure without changing it.
 */
package com.garlerix.model

internal class CinemaModelPlayVideoFailure(val onFailure: (String) -> Unit) : (String) -> Unit {
    override fun invoke(error: String) = onFailure(error)
}
