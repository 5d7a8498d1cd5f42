/*
 * Ignores the list it receives and does nothing with it.
 */
package app.contract


object NoopListConsumerB : Function1<List<*>, Unit> {
    override fun invoke(value: List<*>) {
    }
}
