/*
 * Opens the petition screen for a family message inside the parent chat dialog. It replaces the
 * fragment in the parent's item container and passes the message id under messageId. It does
 * nothing unless the parent is a ChatListDialogFragment.
 */
package app.chat

import android.os.Bundle
import android.widget.FrameLayout
import com.aldavia.boba.room.privateChat.ChatListDialogFragment
import com.aldavia.boba.room.privateChat.FamilyMessagesFragment
import com.aldavia.boba.room.privateChat.FamilyPetitionOpFragment
import com.garlerix.model.MessageModel

class FamilyPetitionOpener(private val fragment: FamilyMessagesFragment) : Function1<MessageModel.Message, Unit> {
    override fun invoke(data: MessageModel.Message) {
        val parentFragment = fragment.parentFragment as? ChatListDialogFragment ?: return

        val messageId = data.id
        val bundle = Bundle()
        bundle.putString("messageId", messageId)
        // The parent's child manager is used because the container comes from the parent's own
        // binding.
        val fragmentManager = parentFragment.childFragmentManager
        fragmentManager.beginTransaction().run {
            replace(
                parentFragment.binding.itemFragmentLayout.id,
               FamilyPetitionOpFragment().apply {
                    setArguments(bundle)
                },
                null
            )
            // commit schedules the transaction instead of running it at once.
            commit()
        }
    }
}
