/*
 * Obtains a ChatListViewModel by handing the dialog's host activity to AppHelpers. An
 * InjectActivity with a non-null factory gets the factory path, and every other host gets the
 * default path. requireActivity throws if the fragment is detached.
 */
package app.chat

import com.aldavia.boba.app.InjectActivity
import com.aldavia.boba.room.privateChat.ChatListDialogFragment
import app.priletec.ChatListViewModel

class ChatListViewModelProvider(
    private val fragment: ChatListDialogFragment
) : Function0<ChatListViewModel> {
    override fun invoke(): ChatListViewModel {
        val activity = fragment.requireActivity()
        val factory = (activity as? InjectActivity)?.viewModelFactory
        return (if (factory != null) {
            com.google.android.gms.ads.identifier.AppHelpers.factoryViewModel(activity, factory, ChatListViewModel::class.java)
        } else {
            com.google.android.gms.ads.identifier.AppHelpers.defaultViewModel(activity, ChatListViewModel::class.java)
        }) as ChatListViewModel
    }

}
