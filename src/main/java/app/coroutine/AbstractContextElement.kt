/*
 * Base for context elements that store their key at construction.
 */
package app.coroutine

internal abstract class AbstractContextElement(override val key: ContextKey<*>) : CoroutineContextElement
