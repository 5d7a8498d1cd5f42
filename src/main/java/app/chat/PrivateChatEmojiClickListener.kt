/*
 * Switches the private chat input area between the emoji panel and the soft keyboard. Mode 0
 * creates the emoji picker the first time, hides the keyboard and scrolls to the newest message.
 * Any other mode hides the emoji panel, focuses the input field and shows the keyboard. Both modes
 * flip the emoji and keyboard icons so that only one of them is visible.
 */
package app.chat

import android.view.View
import android.view.inputmethod.InputMethodManager
import app.emoji.EmojiCallback
import app.room.dialog.CallbackAdapter2
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.emoji.EmojiSeleterFragment
import com.aldavia.boba.room.privateChat.RoomPrivateChatFragment

/**[mode] 分别代表点开emoji表情和关闭表情面板*/
class PrivateChatEmojiClickListener(
    val fragment: RoomPrivateChatFragment,
    val inputMethodManager: InputMethodManager,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                //open Emoji
                with(fragment) {
                    // The picker is built and added only while emojiFragment is null, so later
                    // clicks reuse it and never add a second fragment into face_container.
                    if (emojiFragment == null) {
                        emojiFragment = EmojiSeleterFragment()
                        childFragmentManager.beginTransaction().apply {
                            add(R.id.face_container, emojiFragment!!)
                            // The picker reports (key, emoji); CallbackAdapter2 kind 8 inserts it
                            // into the input field, "del" deleting instead.
                            val emojiHandler = CallbackAdapter2(fragment, 8)
                            emojiFragment!!.emojiAdapter = object : EmojiCallback {
                                override fun onEmojiSelected(str: String, str2: String) {
                                    emojiHandler.onEmojiClick(str, str2)
                                }
                            }
                            // Putting the add on the back stack lets a back press pop this
                            // transaction.
                            addToBackStack(null)
                            commit()
                        }
                    }
                    keyView.visibility = View.GONE
                    emojiView.visibility = View.VISIBLE
                    privateChatEmojiIm.visibility = View.GONE
                    privateChatKeyboardIm.visibility = View.VISIBLE
                    // The keyboard is hidden through the input field's window token so the emoji
                    // panel takes its place.
                    inputMethodManager.hideSoftInputFromWindow(privateChatInputEt.windowToken, 0)
                    // Jumps to the last message so it stays visible above the now-open panel.
                    privateChatListRv.scrollToPosition(privateChatAdapter.messageList.size - 1)

                }
            }

            else -> {//open keyboard
                with(fragment) {
                    emojiView.visibility = View.GONE
                    privateChatEmojiIm.visibility = View.VISIBLE
                    privateChatKeyboardIm.visibility = View.GONE

                    // Focus is requested first because showSoftInput works on the view that
                    // currently has focus.
                    privateChatInputEt.requestFocus()
                    inputMethodManager.showSoftInput(privateChatInputEt, 0)
                }
            }
        }
    }
}
