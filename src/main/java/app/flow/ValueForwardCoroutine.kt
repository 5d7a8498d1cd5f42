/*
 * Reads ref.a and stores it in resultRef unless it is a k_2. For a k_2 it rethrows the cause of a
 * j_2, or else emits any stored value to the collector. It then resets resultRef to n_2.b.
 */
package app.flow

import d9.j_2
import d9.k_2
import d9.l_2
import app.flow.e_2
import f9.n_2
import kotlin.jvm.internal.Ref

internal class ValueForwardCoroutine(
    private val collector: e_2<Any?>,
    private val ref: l_2<*>,
    private val resultRef: Ref.ObjectRef<Any?>
) {
    suspend fun run() {
        val result = ref.a
        val isPending = result is k_2
        if (!isPending) resultRef.element = result
        if (isPending) {
            // A closed result carries its cause, which is rethrown
            val cause = (result as? j_2)?.a
            if (cause != null) throw cause
            val value = resultRef.element
            if (value != null) {
                // n_2.a held in the slot is emitted as null.
                collector.emit(if (value !== n_2.a) value else null)
            }
            resultRef.element = n_2.b
        }
    }
}
