/*
 * Forwards a close to connection.onClosed, passing an empty reason when none is given.
 */
package com.garlerix.model

internal class ConnectionOnClose(
    private val connection: Connection,
    private val reason: String?
) : Function0<Unit> {
    override fun invoke() {
        connection.onClosed(reason ?: "")
    }

}
