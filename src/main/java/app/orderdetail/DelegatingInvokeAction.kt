/*
 * Runs the wrapped delegate once per invoke; every mode value, listed or not, reaches the same
 * call.
 */
package app.orderdetail


class DelegatingInvokeAction(val delegate: () -> Unit, val mode: Int) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> delegate.invoke()
            1 -> delegate.invoke()
            2 -> delegate.invoke()
            3 -> delegate.invoke()
            else -> delegate.invoke()
        }
    }
}
