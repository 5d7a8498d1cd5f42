package app.listener

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Type 0 of FunctionObserver (the wallet answer handed to the H5 dialog's web page), moved here as
 * it was from its four methods: nothing in the program makes a FunctionObserver of type 0 or a
 * WalletDiamondCallback, and the dialog's web view holder that callback reads belongs to another
 * version's H5DialogFragment, so this file (and WalletDiamondCallback) stays out of the build.
 */
class FunctionObserverOtherRoles(val base: Any, val type: Int) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(p1: Any?) {
        when (type) {
            0 -> {
                (base as WalletDiamondCallback).invoke(p1);
            }
        }
    }

    override fun equals(p1: Any?): Boolean {
        if (p1 is Observer<*> && p1 is FunctionAdapter) {
            val p = p1.getFunctionDelegate()
            when (type) {
                0 -> {
                    return (base as WalletDiamondCallback) == p
                }
            }
        }
        return false
    }

    override fun hashCode(): Int {
        when (type) {
            0 -> {
                return (base as WalletDiamondCallback).hashCode()
            }
        }
        return 0
    }

    override fun getFunctionDelegate(): Function<*> {
        when (type) {
            0 -> {
                return base as WalletDiamondCallback
            }
        }
        return base as Function<*>
    }
}
