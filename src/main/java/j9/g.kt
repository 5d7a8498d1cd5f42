/*
 * Three-argument function that ignores its arguments and returns null; a holds one shared
 * instance.
 */
package j9

import kotlin.jvm.internal.Lambda

class g(arity: Int) : Lambda<Any?>(arity), (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = null

    companion object {
        @JvmField
        val a = g(3)
    }
}
