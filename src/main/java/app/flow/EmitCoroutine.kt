package app.flow

import app.flow.e_2
import f9.n_2
import kotlin.jvm.internal.Ref

internal class EmitCoroutine(
    private val collector: e_2<Any?>,
    private val resultRef: Ref.ObjectRef<Any?>
) {
    /**
     * n_2.a is the placeholder for a stored null, so it is emitted as null.
     */
    suspend fun run() {
        // The placeholder value stands for an emitted null
        val value = resultRef.element
            .takeIf { it !== n_2.a }
        collector.emit(value)
        // Cleared after the emit, so a second run emits null.
        resultRef.element = null
    }
}
