package app.contract

import kotlin.jvm.functions.Function1

/**
 * Passed as the requestAllContract success callback. The list is discarded.
 */
object NoopListConsumerA : Function1<List<*>, Unit> {
    override fun invoke(value: List<*>) {
    }
}
