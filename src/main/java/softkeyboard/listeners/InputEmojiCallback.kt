package softkeyboard.listeners

import android.view.KeyEvent
import app.emoji.EmojiCallback
import app.text.spans.SpanStrings
import com.aldavia.boba.room.softKeyboard.InputFragment

/**
 * The room input's emoji panel: "del" deletes before the cursor, any other key inserts its emoji
 * at the cursor and moves the cursor past it.
 */
class InputEmojiCallback(private val fragment: InputFragment) : EmojiCallback {
    override fun onEmojiSelected(str: String, str2: String?) {
        val input = fragment.binding.roomInput
        if (str == "del") {
            input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        } else {
            val selectionStart = input.selectionStart
            val builder = StringBuilder(input.text.toString())
            builder.insert(selectionStart, str2)
            input.setText(SpanStrings.createSpannable(fragment.requireContext(), input, builder.toString()))
            input.setSelection(str2!!.length + selectionStart)
        }
    }
}
