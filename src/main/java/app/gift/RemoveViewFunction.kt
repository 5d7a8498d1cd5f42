/*
 * Detaches a view from its parent group and hides the group once it has no children left. A view
 * whose parent is not a ViewGroup is left untouched, and the call returns null.
 */
package app.gift

import android.view.View
import android.view.ViewGroup

class RemoveViewFunction : Function1<View, Unit?> {

    override fun invoke(view: View): Unit? {
        val parent = view.parent
        return (parent as? ViewGroup)?.let {
            it.removeView(view)
            if (it.childCount <= 0) {
                it.setVisibility(View.INVISIBLE)
            }
        }
    }

    companion object {
        /**
         * The function holds no state, so one shared instance serves every caller.
         */
        val instance = RemoveViewFunction()
    }
}
