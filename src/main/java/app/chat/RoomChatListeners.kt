package app.chat

import android.view.View
import android.view.inputmethod.InputMethodManager
import app.chat2.OnQuickInputListener
import app.message.Message2
import app.priletec.MessageViewModel
import app.room2.RoomCallback
import com.aldavia.boba.room.privateChat.RoomPrivateChatFragment
import com.garlerix.model.QuickInput

/**
 * The room private chat's message list listener: a tap on a row closes the emoji panel and the
 * keyboard; a tap on a failed message's warning sends it again.
 */
class RoomChatMessageListener(
    private val fragment: RoomPrivateChatFragment,
    private val manager: InputMethodManager
) : RoomCallback {
    override fun onCancel2() {
        fragment.emojiView.visibility = View.GONE
        fragment.privateChatEmojiIm.visibility = View.VISIBLE
        fragment.privateChatKeyboardIm.visibility = View.GONE
        manager.hideSoftInputFromWindow(fragment.privateChatInputEt.windowToken, 0)
    }

    override fun onResult(message: Message2) {
        fragment.viewModel.deleteMessage(message)
    }
}

/** The room private chat's quick phrase row: a picked phrase is sent and the pick reported. */
class RoomQuickInputListener(private val fragment: RoomPrivateChatFragment) : OnQuickInputListener {
    override fun onQuickInputSelected(quickInput: QuickInput) {
        fragment.sendMessage(quickInput.content)
        MessageViewModel.clickQuickInput2(quickInput.id, quickInput.contentType, quickInput.content, {}, {})
    }
}
