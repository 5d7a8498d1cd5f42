/*
 * Works like the receiver continuation without a context, but hands SuspendBase both the
 * completion and an explicit CoroutineContext. The first resume calls block with _context and this
 * object as continuation, and the second returns its resumed value as the result.
 */
package app.coroutine2

import app.context.AppContextHolder
import app.coroutine.CoroutineContext
import app.coroutine.CoroutineContinuation
import app.coroutine.base.SuspendBase
import app.lambda.TwoArgFunction

class ReceiverContinuationWithContext(completion: CoroutineContinuation<Any?>, context: CoroutineContext,
    val block: TwoArgFunction<*, *, *>?, val _context: CoroutineContinuation<Any?>?) : SuspendBase(completion,
    context) {

    /**
     * Zero before the start, 1 after block is called, 2 once finished; a third resume throws
     * IllegalStateException.
     */
    var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                label = 1
                AppContextHolder.checkResult(result)
                return (block as TwoArgFunction<CoroutineContinuation<Any?>?, Any?, Any?>)
                    .invoke(_context, this)
            }
            1 -> {
                label = 2
                AppContextHolder.checkResult(result)
                return result // result is the final result of the coroutine
            }
            else -> error("This coroutine had already completed")
        }
    }
}
