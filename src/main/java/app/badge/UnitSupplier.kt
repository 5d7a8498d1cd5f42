/*
 * A zero-argument function object whose invoke returns Unit for every kind; DEFAULT and ALT differ
 * only in kind.
 */
package app.badge

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class UnitSupplier(arity: Int, private val kind: Int) : Lambda<Unit>(arity), Function0<Unit> {

    override fun invoke() = when (kind) {
        0 -> Unit
        else -> Unit
    }

    companion object {
        val DEFAULT = UnitSupplier(0, 0)
        val ALT = UnitSupplier(0, 1)
    }
}
