/*
 * Handles two chat-screen clicks, chosen by type. Type 0 leaves the chat, and any other value
 * opens the more-actions menu. All state is read from the fragment when the click happens.
 */
package app.chat2

import android.view.View
import com.aldavia.boba.R
import com.aldavia.boba.home.chat.ChatFragment
import com.aldavia.boba.home.chat.PrivateChatActivity
import com.aldavia.boba.room.privateChat.ChatListDialogFragment

class ChatClickListener(
    private val fragment: ChatFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // Inside a PrivateChatActivity the activity is finished. Otherwise only a
                // ChatListDialogFragment parent reacts, and any other host ignores the click.
                if (fragment.getActivity() is PrivateChatActivity) {
                    fragment.finishActivity()
                    return
                }
                (fragment.getParentFragment() as? ChatListDialogFragment)?.switchContent()
            }
            else -> {
                // requireContext throws if the fragment is detached when the click arrives.
                val context = fragment.requireContext()
                val showRemarks = fragment.showRemarks
                val privateChatMenuDialog = PrivateChatMenuDialog(context, R.style.dialog)
                privateChatMenuDialog.listener = ChatMoreActionHandler(fragment)
                privateChatMenuDialog.showRemarks = showRemarks
                privateChatMenuDialog.context = context
                privateChatMenuDialog.show()
            }
        }
    }
}
