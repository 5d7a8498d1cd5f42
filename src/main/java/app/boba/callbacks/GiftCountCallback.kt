/*
 * Routes one ignored argument to an action chosen by kind. Kind 0 logs the gift-count load
 * failure, kind 1 calls AppNavigator.openVerifyPhone(true) and any other kind calls it with false.
 */
package app.boba.callbacks

import android.util.Log
import app.core.AppNavigator

class GiftCountCallback(
    private val kind: Int
) : Function1<Any, Unit> {

    companion object {
        val LOG_FAILURE      = GiftCountCallback(0)
        val SHOW_LOADING      = GiftCountCallback(1)
        val HIDE_LOADING       = GiftCountCallback(2)
    }

    override fun invoke(arg1: Any) {
        when (kind) {
            0 -> Log.d("countGiftDisplay", "Load count Gift failure")
            1 -> AppNavigator.openVerifyPhone(true)
            else -> AppNavigator.openVerifyPhone(false)
        }
    }
}
