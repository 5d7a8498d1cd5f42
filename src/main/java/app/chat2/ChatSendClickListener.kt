/*
 * Handles two clicks on the chat input bar, chosen by type. Type 0 closes the input panel and
 * jumps to the newest message, and any other value sends the typed text.
 */
package app.chat2

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.RoomRankingBinding
import com.aldavia.boba.home.chat.ChatFragment
import ping.KeyboardHelper

class ChatSendClickListener(
    private val binding: RoomRankingBinding,
    private val fragment: ChatFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.type) {
            0 -> {
                // The last three toggles reverse the ones InputPanelClickListener applies when it
                // opens the panel.
                binding.onlineCount.setVisibility(View.GONE)
                (binding.rankingFirst as FrameLayout).setVisibility(View.VISIBLE)
                (binding.pingImage as ImageView).setVisibility(View.GONE)
                (binding.rankingInvite as ImageView).setVisibility(View.VISIBLE)
                KeyboardHelper.hideKeyboard(binding.onlineCountLayout as EditText)
                // Index of the last message, so the list lands on the newest one; an empty list
                // gives -1.
                val size = fragment.privateChatAdapter.messageList.size - 1
                (binding.rankingThird as RecyclerView).scrollToPosition(size)
            }
            else -> {
                // The send icon's enabled state gates sending, so a disabled icon makes the click
                // do nothing.
                if ((binding.roomIcon as ImageView).isEnabled()) {
                    fragment.sendMessage((binding.onlineCountLayout as EditText).getText().toString())
                }
            }
        }
    }
}
