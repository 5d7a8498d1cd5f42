@file:JvmName("KeyboardUtils")

package app.util.recycler

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows the soft keyboard for the given input view (the view-argument form of EditText.showKeyboard). */
fun showKeyboard(view: View) {
    val result = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    result.showSoftInput(view, 0)
}
