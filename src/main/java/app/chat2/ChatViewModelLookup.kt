/*
 * Supplies the chat fragment's MessageViewModel, built through the factory held in the fragment's
 * helper. Repeat calls return the instance already stored for that fragment.
 */
package app.chat2

import androidx.lifecycle.ViewModelProvider
import app.priletec.MessageViewModel
import com.aldavia.boba.home.chat.ChatFragment

class ChatViewModelLookup(
    private val fragment: ChatFragment
) : Function0<MessageViewModel> {
    override fun invoke(): MessageViewModel {
        return ViewModelProvider(fragment, fragment.helper.value as ViewModelProvider.Factory).get(MessageViewModel::class.java)
    }
}
