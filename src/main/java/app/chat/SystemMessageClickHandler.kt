package app.chat

import android.content.Intent
import com.aldavia.boba.room.privateChat.ChatListDialogFragment
import com.aldavia.boba.room.privateChat.SystemMessagesFragment
import com.aldavia.boba.user.UserDetailActivityNew
import com.garlerix.model.MessageModel

class SystemMessageClickHandler(
    private val fragment: SystemMessagesFragment,
    private val kind: Int
) : Function1<Any?, Unit> {
    /**
     * Kind 0 takes a tapped message and opens its sender's detail page with appoint_page 0. Other kinds
     * ask the parent to switch content, and do nothing if the parent is not a
     * ChatListDialogFragment.
     */
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val uid = (it as MessageModel.Message).userId
                // requireContext throws if the fragment is not attached.
                val context = fragment.requireContext()
                val intent = Intent(context, UserDetailActivityNew::class.java)
                intent.putExtra("user_id", uid)
                intent.putExtra("appoint_page", 0)
                context.startActivity(intent)
            }
            else -> {
                (fragment.parentFragment as? ChatListDialogFragment)?.switchContent()
            }
        }
    }
}
