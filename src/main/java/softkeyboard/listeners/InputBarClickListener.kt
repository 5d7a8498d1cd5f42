/*
 * Handles the room input bar's clicks. mode picks the action: 0 sends the text, 1 opens the emoji
 * panel, 2 goes back to the keyboard, and any other value only hides the panel. The mention state
 * atText, atUserId and atNickName lives on the fragment and is shared with
 * MentionBackspaceListener. Modes 1 and 2 keep the emoji and keyboard buttons at opposite
 * visibilities, so only one shows.
 */
package softkeyboard.listeners

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.emoji.EmojiSeleterFragment
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.softKeyboard.InputFragment

class InputBarClickListener(val fragment: InputFragment, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                 //send
                if ((fragment.atText.length > 0 && fragment.binding.inputView.getText().contains(
                        fragment.atText,
                        false
                    ))
                ) {
                    // A null host activity skips sending; the cast throws if the host is some
                    // other activity.
                    val roomActivity = fragment.activity as RoomActivity?
                    roomActivity?.sendRoomMessage((fragment.binding.inputView.getText()).toString(), fragment.atUserId, fragment.atNickName)

                } else {
                    val roomActivity = fragment.activity as RoomActivity?
                    roomActivity?.sendRoomMessage((fragment.binding.inputView.getText()).toString(), "", "")
                }
            }

            1 -> {
                //show emoji panel
                if (fragment.emojiFragment == null) {
                    fragment.emojiFragment = EmojiSeleterFragment()
                    val fragmentManager = fragment.childFragmentManager
                    val transaction = fragmentManager.beginTransaction()
                    transaction.add(R.id.room_input_emojiview, fragment.emojiFragment!!, null as String?)
                    // The emoji callback is set right after add, before the transaction is
                    // committed.
                    fragment.emojiFragment!!.emojiAdapter = InputEmojiCallback(fragment)
                    transaction.addToBackStack(null as String?)
                    transaction.commit()
                }
                val manager = fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The soft keyboard is hidden before the emoji panel is shown.
                manager.hideSoftInputFromWindow(fragment.binding.inputView.windowToken, 0)
                fragment.binding.emojiPanel.visibility = View.VISIBLE
                fragment.binding.emojiButton.visibility = View.GONE
                fragment.binding.keyboardButton.visibility = View.VISIBLE
            }
            2 -> {
                //hide emoji
                fragment.binding.emojiPanel.visibility = View.GONE
                fragment.binding.emojiButton.visibility = View.VISIBLE
                fragment.binding.keyboardButton.visibility = View.GONE
                val manager = fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Reverses mode 1: the panel is hidden first, then the soft keyboard is requested
                // for the input view.
                manager.showSoftInput(fragment.binding.inputView, 0)
            }
            else -> {
                // Other modes hide only the panel and leave the button visibility as it is.
                fragment.binding.emojiPanel.visibility = View.GONE
            }
        }
    }
}
