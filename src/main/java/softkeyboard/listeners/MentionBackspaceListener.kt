/*
 * Acts only on the key-down of delete while a mention is set, and only when the cursor sits right
 * after the first match of atText. Clearing the mention fields keeps the send button from
 * attaching a removed mention.
 */
package softkeyboard.listeners

import android.view.KeyEvent
import android.view.View
import com.aldavia.boba.room.softKeyboard.InputFragment

// Deletes the whole mention at once when backspace is pressed right after it.
class MentionBackspaceListener(
    val fragment: InputFragment
) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && fragment.atText.length > 0) {
            val editable = fragment.binding.inputView.editableText
            val editText = editable.toString()
            val cursorPos = fragment.binding.inputView.selectionStart
            val idx: Int = editText.indexOf(fragment.atText)
            // Example: text "hi @Ann " with atText "@Ann " gives idx 3 and length 5. Only a cursor
            // at 8 removes chars 3–8.
            if (idx != -1 && cursorPos == fragment.atText.length + idx) {
                editable.replace(idx, fragment.atText.length + idx, "", 0, 0)
                fragment.atText = ""
                fragment.atNickName = ""
                fragment.atUserId = ""
                return true
            }
        }
        // Returning false lets the input view do a normal one-character delete.
        return false
    }
}
