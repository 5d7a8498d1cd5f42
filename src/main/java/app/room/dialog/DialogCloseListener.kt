package app.room.dialog

import com.aldavia.boba.room.dialog.UserInfoCardDialog

/** Tap on the labels of the room user card: closes the card. */
class DialogCloseListener(private val dialog: UserInfoCardDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
