/*
 * Approves the petition held in message through the view model and then switches the parent chat
 * dialog's content. The click payload is ignored, and a null familyId throws.
 */
package app.chat

import com.aldavia.boba.room.privateChat.ChatListDialogFragment
import com.aldavia.boba.room.privateChat.FamilyPetitionOpFragment
import com.garlerix.model.MessageModel

class PetitionApproveHandler(private val fragment: FamilyPetitionOpFragment, private val message: MessageModel.Message) : Function1<Any?, Unit> {
    override fun invoke(data: Any?) {
        fragment.viewModel.acceptMember(message.familyId!!, message.userId, message.id)
        (fragment.parentFragment as? ChatListDialogFragment)?.switchContent()
    }
}
