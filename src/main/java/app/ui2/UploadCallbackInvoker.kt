/*
 * Passes a Ref holder's element to a UiActionHandler, reading it at call time so later writes are
 * seen, and both kinds do the same.
 */
package app.ui2

import app.click.UiActionHandler
import kotlin.jvm.internal.Ref

class UploadCallbackInvoker(
    private val callback: UiActionHandler,
    private val valueRef: Ref.ObjectRef<*>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                callback.invoke(valueRef.element)
            }
            else -> {
                callback.invoke(valueRef.element)
            }
        }
    }
}
