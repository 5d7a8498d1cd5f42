/*
 * Hides the soft keyboard for the fragment's input view when mode is 0, and asks to show it for
 * any other mode. A missing context or a service that is not an InputMethodManager makes it do
 * nothing.
 */
package softkeyboard.listeners

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.aldavia.boba.room.softKeyboard.InputFragment

class SoftKeyboardToggle(
    val fragment: InputFragment,
    val mode: Int
) : Runnable {
    override fun run() {
        if (mode == 0) { //hide
            val manager = fragment.context
                ?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            manager?.hideSoftInputFromWindow(fragment.binding.inputView.windowToken, 0)
        } else { //show
            val manager = fragment.context
                ?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            manager?.showSoftInput(fragment.binding.inputView, 0)
        }
    }

}
