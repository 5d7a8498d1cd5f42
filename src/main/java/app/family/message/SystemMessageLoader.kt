/*
 * Adapts MessageModel.loadSystemMessages to an untyped five-argument function. The receiver and
 * each argument are cast to the expected types at call time, so a wrong type fails only when
 * invoked.
 */
package app.family.message

import com.garlerix.model.MessageModel

// Bound reference to MessageModel.loadSystemMessages.
class SystemMessageLoader(private val receiver: Any?) : (Any?, Any?, Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?): Any? {
        (receiver as MessageModel).loadSystemMessages(
            p1 as MessageModel.Message,
            p2 as Int,
            p3 as Int,
            p4 as (Any?) -> Unit,
            p5 as (Any?) -> Unit
        )
        // Any value loadSystemMessages produces is dropped, and Unit is returned.
        return Unit
    }
}
