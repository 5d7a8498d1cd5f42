/*
 * A callback that ignores its view and both ints, with instance shared.
 */
package app.ui2

import android.view.View

internal class NoOpClickHandler : Function3<View, Int, Int, Unit> {
    companion object {
        val instance = NoOpClickHandler()
    }
    override fun invoke(view: View, a: Int, b: Int) {}
}
