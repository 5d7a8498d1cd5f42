/*
 * Handles clicks in the private chat screen, and the constructor's mode picks the action. Mode 0
 * asks the parent ChatListDialogFragment to switch content, mode 1 opens the target user's detail
 * page, mode 2 hides the emoji panel and shows the emoji button again, and any other value sends
 * the input text.
 */
package app.chat

import android.content.Intent
import android.view.View
import com.aldavia.boba.room.privateChat.ChatListDialogFragment
import com.aldavia.boba.room.privateChat.RoomPrivateChatFragment
import com.aldavia.boba.user.UserDetailActivityNew

class PrivateChatClickListener(
    val fragment: RoomPrivateChatFragment,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // If the parent is not a ChatListDialogFragment, the safe cast gives null and the
                // click does nothing.
                val fragment = fragment.parentFragment as? ChatListDialogFragment
                fragment?.switchContent()
            }

            1 -> {
                // 打开别人个人名片
                with(fragment) {
                    val intent = Intent(requireContext(), UserDetailActivityNew::class.java)
                    intent.putExtra("user_id", targetId)
                    intent.putExtra("appoint_page", 0)
                    requireContext().startActivity(intent)
                }
            }

            2 -> {
                // back to input text UI
                with(fragment) {
                    emojiView.visibility = View.GONE
                    privateChatEmojiIm.visibility = View.VISIBLE
                    privateChatKeyboardIm.visibility = View.GONE
                }

            }

            else -> {
                // The field's text is sent as it stands, even when empty, and this listener does
                // not clear the field afterwards.
                fragment.sendMessage(fragment.privateChatInputEt.text.toString())
            }
        }
    }
}
