package app.user.callbacks

import kotlin.jvm.internal.Lambda

/**
 * IDENTITY returns its String argument. NO_OP only checks that it is a String and returns Unit.
 * Both throw on null or non-String input.
 */
class StringIdentityFunction(arity: Int, private val kind: Int) : Lambda<Any>(arity), (Any?) -> Any {
    companion object {
        @JvmField
        val IDENTITY = StringIdentityFunction(1, 0)
        
        @JvmField
        val NO_OP = StringIdentityFunction(1, 1)
    }

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                return p1 as String
            }
            else -> {
                p1 as String
                return Unit
            }
        }
    }
}
