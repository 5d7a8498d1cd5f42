package app.room.dialog

import app.coroutine.CoroutineContext
import app.coroutine.CoroutineContextElement
import kotlin.jvm.internal.Ref

/**
 * The kind 2 that stood in DialogCallbackHandler.invoke, moved here: it is a coroutine context
 * fold step of a library's internals (each element stored into an array) that nothing in the
 * program creates and whose types are not in it, so this file stays out of the build.
 */
class DialogCallbackHandlerLibraryRoles(
    private val type: Int,
    private val first: Any,
    private val second: Any?
) : (Any?, Any?) -> kotlin.Unit {
    override fun invoke(arg1: Any?, arg2: Any?) {
        when (type) {
            // Each call stores the element at the current index and then advances the counter, so
            // the array needs a slot for every call.
            2 -> {
                val status = arg1 as kotlin.Unit
                val element = arg2 as CoroutineContextElement
                // element++ yields the old value: index 0 on the first call, 1 on the second.
                val index = (second as Ref.IntRef).element++
                (first as Array<CoroutineContext>)[index] = element
            }
        }
    }
}
