/*
 * Runs later to call the client's interruption handler, if one is set.
 */
package com.garlerix.model

internal class ConnectionInterruptedTask(private val client: MediaClient) : () -> Unit {

    override fun invoke() {
        client.connectionInterruptedHandler?.invoke()
    }

}
