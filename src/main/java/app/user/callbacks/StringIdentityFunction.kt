package app.user.callbacks

import kotlin.jvm.internal.Lambda

/**
 * IDENTITY returns its String argument. NO_OP only checks that it is a String and returns Unit.
 * Both throw on null or non-String input.
 */
class StringIdentityFunction<R>(arity: Int, private val kind: Int) : Lambda<R>(arity), (Any?) -> R {
    companion object {
        @JvmField
        val IDENTITY = StringIdentityFunction<String>(1, 0)
        
        @JvmField
        val NO_OP = StringIdentityFunction<Unit>(1, 1)
    }

    /** R is String for IDENTITY and Unit for NO_OP, as the companion makes them. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): R {
        when (kind) {
            0 -> {
                return p1 as String as R
            }
            else -> {
                p1 as String
                return Unit as R
            }
        }
    }
}
