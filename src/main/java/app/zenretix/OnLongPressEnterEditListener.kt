/*
 * A long press asks the adapter to enter edit mode unless it is already in it, and always consumes
 * the event so no click follows.
 */
package app.zenretix

import android.view.View

class OnLongPressEnterEditListener(val adapter: VideoSetSelectAdapter) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        if (!adapter.editMode) {
            adapter.onEnterEdit?.invoke()
        }
        return true
    }
}
