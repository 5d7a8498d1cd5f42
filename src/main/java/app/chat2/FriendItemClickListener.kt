/*
 * Handles taps on a friend row, reading the user from adapter.items at the stored position when
 * the tap happens.
 */
package app.chat2

import android.view.View
import com.aldavia.boba.R
import app.room2.SelectDialog2
import ranking.ClickDispatcher
import app.chat.ChatLauncher

class FriendItemClickListener(
    val adapter: FriendListAdapter,
    val p: Int,
    val dialogType: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val p = p
        // Type 0 asks to confirm cancelling the follow and puts a ClickDispatcher holding the user
        // id, adapter and position on the dialog's cancel listener. Any other type opens a chat
        // with the user's id and nickname, using an empty string when the avatar is missing.
        if (dialogType == 0) {
            val userId = adapter.items[p].data.userId
            val dialog = SelectDialog2(adapter.context!!)
            dialog.setContentText(adapter.context?.getString(R.string.fans_item_fragment_cancel_follow))
            dialog.setSureText(adapter.context?.getString(R.string.cancel))
            dialog.setCancelText(adapter.context?.getString(R.string.boba_sure))
            dialog.show()
            dialog.cancelListener = ClickDispatcher(userId, adapter, p, 7)
        } else {
            // Nothing happens while the adapter has no context.
            adapter.context?.let {
                ChatLauncher.openChat(
                    it,
                    adapter.items[p].data.userId,
                    adapter.items[p].data.nickName,
                    adapter.items[p].data.avatarUrl ?: "",
                    "",
                    "",
                    "",
                    "",
                    false,
                )
            }
        }
    }
}
