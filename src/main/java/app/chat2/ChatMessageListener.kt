package app.chat2

import android.view.View
import app.adapter.RoomRankingBinding
import app.message.Message2
import app.room2.RoomCallback
import com.aldavia.boba.home.chat.ChatFragment
import ping.KeyboardHelper

/**
 * The private chat's message list listener: a tap on a row closes the emoji panel and the
 * keyboard; a tap on a failed message's warning sends it again.
 */
class ChatMessageListener(
    private val fragment: ChatFragment,
    private val binding: RoomRankingBinding
) : RoomCallback {
    override fun onCancel2() {
        binding.emojiList.visibility = View.GONE
        binding.ivEmoji.visibility = View.VISIBLE
        binding.ivKeyboard.visibility = View.GONE
        KeyboardHelper.hideKeyboard(binding.etInput)
    }

    override fun onResult(message: Message2) {
        fragment.chatViewModel.deleteMessage(message)
    }
}
