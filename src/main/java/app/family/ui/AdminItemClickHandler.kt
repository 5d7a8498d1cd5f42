package app.family.ui

import android.view.View
import android.widget.PopupWindow

/** Cancel in the member popup of the manager settings: closes the popup. */
class AdminItemClickHandler(private val popup: PopupWindow) : (View) -> Unit {
    override fun invoke(view: View) {
        popup.dismiss()
    }
}
