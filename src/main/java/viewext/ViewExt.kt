package viewext

import android.view.View
import android.widget.PopupWindow

/**
 * Whether the popup is shown; false for none.
 */
fun PopupWindow?.isShowingSafe(): Boolean = this != null && isShowing

/**
 * Sets a click listener that ignores a second click within 500 ms.
 */
fun View.setOnSingleClickListener(listener: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= 500L) {
            last = now
            listener(it)
        }
    }
}
