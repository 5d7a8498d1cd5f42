/*
 * Supplies the MessageViewModel for the quick input editor. It is scoped to the activity and built
 * with the activity's viewModelFactory, so repeated calls return one instance.
 */
package app.chat2

import androidx.lifecycle.ViewModelProvider
import app.priletec.MessageViewModel
import com.aldavia.boba.home.chat.EditChatQuickInputActivity

class EditChatQuickInputViewModelProvider(private val activity: EditChatQuickInputActivity) : () -> MessageViewModel {
    override fun invoke() = ViewModelProvider(activity, activity.viewModelFactory).get(MessageViewModel::class.java)
}
