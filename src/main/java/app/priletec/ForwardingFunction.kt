/*
 * Casts the value by mode (0 Map, 1 String, otherwise List), hands it to the delegate and discards
 * the result.
 */
package app.priletec

class ForwardingFunction(private val mode: Int, private val delegate: Function1<Any, Any>) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        if (mode == 0) {
            delegate.invoke(value as Map<*, *>)
        } else if (mode == 1) {
            delegate.invoke(value as String)
        } else {
            delegate.invoke(value as List<*>)
        }
    }
}
