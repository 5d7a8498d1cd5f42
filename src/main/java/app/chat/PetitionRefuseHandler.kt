/*
 * Refuses the petition in message and then switches the parent dialog's content. It calls the
 * family model's refuseMember with the family and user ids and a RefuseResultUpdater bound to the
 * view model and message id.
 */
package app.chat

import app.family.message.RefuseResultUpdater
import com.aldavia.boba.room.privateChat.ChatListDialogFragment
import com.aldavia.boba.room.privateChat.FamilyPetitionOpFragment
import com.garlerix.model.MessageModel

class PetitionRefuseHandler(private val fragment: FamilyPetitionOpFragment, private val message: MessageModel.Message) : Function1<Any?, Unit> {
    override fun invoke(data: Any?) {
        // Inside run, this is the view model, and that is the value RefuseResultUpdater receives.
        fragment.viewModel.run {
            familyModel.refuseMember(
                    message.familyId!!, message.userId, RefuseResultUpdater(this, message.id))
        }
        (fragment.parentFragment as? ChatListDialogFragment)?.switchContent()
    }
}
