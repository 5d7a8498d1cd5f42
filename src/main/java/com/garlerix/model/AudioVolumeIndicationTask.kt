/*
 * Runs later to give the client's volume handler, if set, the stored volume map.
 */
package com.garlerix.model

internal class AudioVolumeIndicationTask(private val client: MediaClient, private val map: Map<Int, Int>) : () -> Unit {

    override fun invoke() {
        client.volumeIndicationHandler?.invoke(map)
    }

}
