/*
 * After a talk-ban toggle call succeeds, flips canSendMessage on the target user's channel entry.
 * Then, on success or failure, it sets unableMessageView to the ban or cancel-ban text based on
 * targetUserInChannel's current canSendMessage. targetUserInChannel must be non-null, or the !!
 * throws.
 */
package app.room.dialog

import com.aldavia.boba.R
import com.aldavia.boba.room.dialog.UserInfoCardDialog

class TalkBanToggleHandler(private val dialog: UserInfoCardDialog) : (Boolean, String) -> kotlin.Unit {
    override fun invoke(success: Boolean, message: String) {
        var canSendMessage : Boolean
        if (success) {
            dialog.targetUser = dialog.targetUser?.let {
                val channel = dialog.targetUserInChannel!!
                canSendMessage = !dialog.targetUserInChannel!!.canSendMessage
                it.copy(
                    userInChannel = channel.copy(canSendMessage = canSendMessage)
                )
            }
        }
        if (dialog.targetUserInChannel!!.canSendMessage) {
            dialog.unableMessageView?.setText(dialog.getString(R.string.dialog_room_user_talking_ban))
        } else {
            dialog.unableMessageView?.setText(dialog.getString(R.string.dialog_room_user_cancel_talking_ban))
        }
    }
}
