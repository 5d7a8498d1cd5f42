/*
 * Handles two kinds of click, chosen by type at construction. With type 0, the payload is a user
 * id string, and that user's detail page opens at page index 0. Any other type only switches the
 * parent chat dialog's content.
 */
package app.chat

import android.content.Intent
import android.view.View
import com.aldavia.boba.room.privateChat.ChatListDialogFragment
import com.aldavia.boba.room.privateChat.FamilyMessagesFragment
import com.aldavia.boba.user.UserDetailActivityNew

class FamilyMessagesClickHandler(private val fragment: FamilyMessagesFragment, private val type: Int) : Function1<Any?, Unit> {
    override fun invoke(data: Any?) {
        when(type){
            0 -> {
                // This cast throws if a type-0 caller passes anything other than a String.
                val userId = data as String
                val context = fragment.requireContext()
                val intent = Intent(context, UserDetailActivityNew::class.java)
                intent.putExtra("user_id", userId)
                intent.putExtra("appoint_page", 0)
                context.startActivity(intent)
            }
            else -> {
                val view = data as View
                (fragment.parentFragment as? ChatListDialogFragment)?.switchContent()
            }
        }
    }
}
