/*
 * Obtains a MessageViewModel by handing the private chat fragment's host activity to AppHelpers.
 * An InjectActivity with a non-null factory gets the factory path, and every other host gets the
 * default path. requireActivity throws if the fragment is detached.
 */
package app.chat

import com.aldavia.boba.app.InjectActivity
import com.aldavia.boba.room.privateChat.RoomPrivateChatFragment
import app.priletec.MessageViewModel

class PrivateChatViewModelProvider(
    private val fragment: RoomPrivateChatFragment
) : Function0<MessageViewModel> {
    override fun invoke(): MessageViewModel {
        val activity = fragment.requireActivity()
        val factory = (activity as? InjectActivity)?.viewModelFactory
        return (if (factory != null) {
            com.google.android.gms.ads.identifier.AppHelpers.factoryViewModel(activity, factory, MessageViewModel::class.java)
        } else {
            com.google.android.gms.ads.identifier.AppHelpers.defaultViewModel(activity, MessageViewModel::class.java)
        }) as MessageViewModel
    }
}
