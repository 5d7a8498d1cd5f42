/*
 * Accepts the member named by a family message through the fragment's view model, passing the
 * family, user and message ids; familyId!! throws if the message has no family id.
 */
package app.chat

import com.aldavia.boba.room.privateChat.FamilyMessagesFragment
import com.garlerix.model.MessageModel

class FamilyMessageApplier(private val fragment: FamilyMessagesFragment) : Function1<MessageModel.Message, Unit> {
    override fun invoke(data: MessageModel.Message) {
        fragment.viewModel.acceptMember(data.familyId!!, data.userId, data.id)
    }
}
