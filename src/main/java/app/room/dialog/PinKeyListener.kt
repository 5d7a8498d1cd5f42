package app.room.dialog

import android.view.KeyEvent
import android.view.View
import android.widget.EditText

/**
 * Backspace in an empty PIN box clears the box before it and moves there. [mode] 0 is set on every
 * box, 1 again on the second one, whose previous box is the first; both step back the same way.
 */
class PinKeyListener(private val boxes: List<EditText>, private val mode: Int) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_DEL || event.action != KeyEvent.ACTION_DOWN) return false
        val index = boxes.indexOf(v)
        if (index <= 0 || boxes[index].text.isNotEmpty()) return false
        val previous = boxes[index - 1]
        previous.setText("")
        previous.requestFocus()
        return true
    }
}
