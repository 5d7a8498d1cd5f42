/*
 * Hides the soft keyboard for the window a view is attached to. It uses the InputMethodManager
 * from the view's context and sends the hide request only while an input method is active.
 */
package ping

import android.content.Context
import android.graphics.RectF
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardHelper {

    const val DEFAULT_FLAG = 0

    init {
        RectF()
    }

    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

}
