/*
 * Subclass of e_2 that runs a stored suspending block against the scope passed to a. Afterwards it
 * throws IllegalStateException if scope.d.s() returns false. c creates a new instance with the
 * same block and the given context, capacity and overflow setting. toString prefixes the block's
 * description.
 */
package app.flow

import d9.q_2
import d9.r_2
import f9.e_2
import kotlin.coroutines.CoroutineContext

internal class CallbackFlowBuilder<T>(
    private val block: suspend (r_2<T>) -> Unit,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: Int
) : e_2<T>(context, capacity, onBufferOverflow) {

    override suspend fun a(
        scope: r_2<T>
    ) {
        block(scope)
        // The block has to end with awaitClose, which leaves the channel closed for send
        if (!(scope as q_2<*>).d.s()) { error("'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\nOtherwise, a callback/listener may leak in case of external cancellation.\nSee callbackFlow API documentation for the details.") }
    }

    override fun c(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: Int
    ): e_2<T> = CallbackFlowBuilder(block, context, capacity, onBufferOverflow)

    override fun toString(): String = "block[$block] -> ${super.toString()}"
}
