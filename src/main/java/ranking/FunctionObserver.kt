/*
 * Adapts a plain Kotlin function into a LiveData Observer that passes each delivered value
 * straight to that function. Equality and hash code are both taken from the wrapped function, so
 * two wrappers around the same function count as the same observer. That lets a fresh wrapper find
 * or remove an existing one in any collection that compares by equals. Every method branches on
 * kind, but each branch does the same thing, so the behaviour does not depend on kind.
 */
package ranking

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards every value to [target]; two such adapters are equal
 * when they wrap the same function.
 */
class FunctionObserver<T>(val kind: Int, val target: (T) -> Unit) : Observer<T>, FunctionAdapter {

    /**
     * Reports the wrapped function as this adapter's delegate, which is the value that equals on
     * the other side compares against. Every branch returns target, so kind 3 and kind 99 both
     * give the same function.
     */
    override fun getFunctionDelegate(): Function<*> =
        when (kind) {
            0 -> target
            1 -> target
            2 -> target
            3 -> target
            4 -> target
            5 -> target
            6 -> target
            7 -> target
            8 -> target
            9 -> target
            10 -> target
            11 -> target
            12 -> target
            13 -> target
            14 -> target
            15 -> target
            else -> target
        }


    /**
     * Matches any object that is both an Observer and a FunctionAdapter whose delegate equals
     * target, not only another FunctionObserver. For example, a FunctionObserver(0, f) equals a
     * FunctionObserver(7, f), because kind is never compared. A null or plain Observer gives
     * false.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> other is Observer<*> && other is FunctionAdapter && target.equals(other.functionDelegate)
            1 -> other is Observer<*> && other is FunctionAdapter && target.equals(other.functionDelegate)
            2 -> other is Observer<*> && other is FunctionAdapter && target.equals(other.functionDelegate)
            3 -> other is Observer<*> && other is FunctionAdapter && target.equals(other.functionDelegate)
            4 -> other is Observer<*> && other is FunctionAdapter && target.equals(other.functionDelegate)
            5 -> other is Observer<*> && other is FunctionAdapter && target.equals(other.functionDelegate)
            6 -> other is Observer<*> && other is FunctionAdapter && target.equals(other.functionDelegate)
            7 -> other is Observer<*> && other is FunctionAdapter && target.equals(other.functionDelegate)
            8 -> other is Observer<*> && other is FunctionAdapter && target.equals(other.functionDelegate)
            9 -> other is Observer<*> && other is FunctionAdapter && target.equals(other.functionDelegate)
            10 -> other is Observer<*> && other is FunctionAdapter && target.equals(other.functionDelegate)
            11 -> other is Observer<*> && other is FunctionAdapter && target.equals(other.functionDelegate)
            12 -> other is Observer<*> && other is FunctionAdapter && target.equals(other.functionDelegate)
            13 -> other is Observer<*> && other is FunctionAdapter && target.equals(other.functionDelegate)
            14 -> other is Observer<*> && other is FunctionAdapter && target.equals(other.functionDelegate)
            15 -> other is Observer<*> && other is FunctionAdapter && target.equals(other.functionDelegate)
            else -> other is Observer<*> && other is FunctionAdapter && target.equals(other.functionDelegate)
        }
    }

    /**
     * Uses only target's hash, so it agrees with equals: wrappers that compare equal by sharing a
     * function also hash alike, whatever their kind.
     */
    override fun hashCode(): Int {
        return when (kind) {
            0 -> target.hashCode()
            1 -> target.hashCode()
            2 -> target.hashCode()
            3 -> target.hashCode()
            4 -> target.hashCode()
            5 -> target.hashCode()
            6 -> target.hashCode()
            7 -> target.hashCode()
            8 -> target.hashCode()
            9 -> target.hashCode()
            10 -> target.hashCode()
            11 -> target.hashCode()
            12 -> target.hashCode()
            13 -> target.hashCode()
            14 -> target.hashCode()
            15 -> target.hashCode()
            else -> target.hashCode()
        }
    }

    /**
     * Called with each value the observed source emits. It calls target once with that value, and
     * every branch does the same.
     */
    override fun onChanged(t: T) {
        when (kind) {
            0 -> target.invoke(t)
            1 -> target.invoke(t)
            2 -> target.invoke(t)
            3 -> target.invoke(t)
            4 -> target.invoke(t)
            5 -> target.invoke(t)
            6 -> target.invoke(t)
            7 -> target.invoke(t)
            8 -> target.invoke(t)
            9 -> target.invoke(t)
            10 -> target.invoke(t)
            11 -> target.invoke(t)
            12 -> target.invoke(t)
            13 -> target.invoke(t)
            14 -> target.invoke(t)
            15 -> target.invoke(t)
            else -> target.invoke(t)
        }
    }


}
