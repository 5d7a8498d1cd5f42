/*
 * Opens the screen for a clicked family message and then switches the parent chat dialog's
 * content. A message aimed at the logged-in user opens the contract request screen with
 * msgTargetId. Any other message opens the broadcaster sign detail screen, with msgTargetId passed
 * as RecordId. Nothing happens without a logged-in user, a msgTargetId or an attached context.
 */
package app.chat

import app.chat2.ViewStyleUtils
import com.aldavia.boba.home.family.broadcaster.BroadCasterSignDetailActivity
import com.aldavia.boba.home.family.contract.ContractOperationOfRequestActivity
import com.aldavia.boba.room.privateChat.ChatListDialogFragment
import com.aldavia.boba.room.privateChat.FamilyMessagesFragment
import com.garlerix.model.MessageModel
import com.garlerix.model.Models

class FamilyMessageClickHandler(private val fragment: FamilyMessagesFragment) : Function1<MessageModel.Message, Unit> {
    override fun invoke(data: MessageModel.Message) {
        // Without a logged-in user there is no id to compare the target with, so the click is
        // dropped.
        val loggedUser = Models.userModel.loggedUser ?: return
        if (data.targetUserId == loggedUser.userId) {
            // The context check guards requireContext, which throws on a detached fragment.
            if (data.msgTargetId != null && fragment.context != null) {
                val msgTargetId = data.msgTargetId!!
                val context = fragment.requireContext()
                ContractOperationOfRequestActivity.start(context, msgTargetId)
                (fragment.parentFragment as? ChatListDialogFragment)?.switchContent()
            }
        } else {
            if (data.msgTargetId != null && fragment.context != null) {
                val context = fragment.requireContext()
                val intent = ViewStyleUtils.createExtraIntent(context, BroadCasterSignDetailActivity::class.java,
                        "RecordId", data.msgTargetId!!)
                intent.putExtra("account", "")
                context.startActivity(intent)

                (fragment.parentFragment as? ChatListDialogFragment)?.switchContent()
            }
        }
    }
}
