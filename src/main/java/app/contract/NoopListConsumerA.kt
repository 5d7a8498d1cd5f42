/*
 * Ignores the list it receives; passed where a result needs no handling.
 */
package app.contract


object NoopListConsumerA : Function1<List<*>, Unit> {
    override fun invoke(value: List<*>) {
    }
}
