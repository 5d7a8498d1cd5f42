/*
 * Calls j on the owning CallbackFlowBuilder with a ChannelRelay that wraps the given scope and the
 * value 1.
 */
package app.flow

import app.relay.ChannelRelay
import d9.r_2

internal class ModelLoadFlowCoroutine(
    private val owner: CallbackFlowBuilder<Any?>
) {
    suspend fun run(
        scope: r_2<Any?>
    ) {
        owner.j(
            ChannelRelay(
                scope,
                1
            )
        )
    }
}
