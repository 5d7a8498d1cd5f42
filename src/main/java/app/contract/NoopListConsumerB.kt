package app.contract

import kotlin.jvm.functions.Function1

/**
 * Accepts any list and does nothing with it.
 */
object NoopListConsumerB : Function1<List<*>, Unit> {
    override fun invoke(value: List<*>) {
    }
}
