/*
 * Removes a finished animation view from its container through the shared RemoveViewFunction. Both
 * mode values do the same thing.
 */
package app.gift

import com.aldavia.boba.room.gift.SimpleAnimationView

class ViewRemoveRunnable(private val owner: SimpleAnimationView, private val mode: Int) :
    Runnable {
    override fun run() {
        val x = owner
        val fn = RemoveViewFunction.instance
        when (mode) {
            0 -> fn.invoke(x)
            else -> {
                fn.invoke(x)
            }
        }
    }
}
