/*
 * Builds a MessageViewModel scoped to the dialog fragment itself, using the host activity's
 * factory. The host must be a BaseActivity, or the cast throws.
 */
package app.chat

import androidx.lifecycle.ViewModelProvider
import com.aldavia.boba.app.BaseActivity
import com.aldavia.boba.room.privateChat.ChatListDialogFragment
import app.priletec.MessageViewModel

class ChatListViewModelLazy(private val fragment: ChatListDialogFragment) : Function0<MessageViewModel> {
    override fun invoke(): MessageViewModel {
        return ViewModelProvider(
            fragment,
            (fragment.requireActivity() as BaseActivity).viewModelFactory
        ).get(MessageViewModel::class.java)
    }

}
