/*
 * Runs later to give the client's route handler, if set, the route code parsed into an AudioRoute.
 */
package com.garlerix.model

internal class AudioRouteChangedTask(private val client: MediaClient, private val routing: Int) : () -> Unit {

    override fun invoke() {
        client.audioRouteHandler?.invoke(MediaClient.AudioRoute.parse(routing))
    }

}
