/*
 * A context with no elements: lookups give null, folding returns the start value, adding yields
 * the other context and removal returns itself.
 */
package app.coroutine

import java.io.Serializable

internal object EmptyContext : CoroutineContext, Serializable {
    private const val serialVersionUID: Long = 0
    /**
     * Deserialization hands back the single instance, so identity checks such as === EmptyContext
     * keep holding.
     */
    private fun readResolve(): Any = EmptyContext

    override fun <E : CoroutineContextElement> get(key: ContextKey<E>): E? {
        return null
    }
    override fun <R> fold(initial: R, operation: (R, CoroutineContextElement) -> R): R = initial
    override fun plus(context: CoroutineContext): CoroutineContext = context
    override fun minusKey(key: ContextKey<*>): CoroutineContext = this
    override fun hashCode(): Int = 0
    override fun toString(): String = "EmptyCoroutineContext"
}
