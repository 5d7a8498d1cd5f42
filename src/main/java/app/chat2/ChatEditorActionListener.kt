/*
 * Sends the text of the chat input when the keyboard's editor action fires.
 */
package app.chat2

import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import app.adapter.RoomRankingBinding
import com.aldavia.boba.home.chat.ChatFragment

class ChatEditorActionListener(
    private val fragment: ChatFragment,
    private val binding: RoomRankingBinding
) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
        // Only action id 4 sends. Returning false in every case leaves the default editor handling
        // in place.
        if (4 != i) {
            return false
        }
        fragment.sendMessage((binding.onlineCountLayout as EditText).getText().toString())
        return false
    }
}
