/*
 * Called with the chosen ban duration, it builds a SelectDialog2 asking to confirm the ban of the
 * card's channel user. It shows that dialog, then dismisses both the user card and the duration
 * picker.
 */
package app.room.dialog

import android.app.Dialog
import android.content.Context
import app.room2.SelectDialog2
import com.aldavia.boba.R
import com.aldavia.boba.room.dialog.UserInfoCardDialogNew

class UserBanConfirmCallback(
    val dialog: UserInfoCardDialogNew,
    val context: Context,
) : (Dialog, Int, Pair<*, *>) -> Unit {
    override fun invoke(
        dialog: Dialog,
        position: Int,
        duration: Pair<*, *>,
    ) {
        val selectDialog2 = SelectDialog2(this.dialog.requireContext())
        val title = this.context.getString(R.string.confirm_room_ban_tips)
        val userName = this.dialog.getChannelUser()?.nickName ?: ""
        // The tip is formatted with the nickname, empty when there is no channel user, and the
        // second value of the duration pair.
        selectDialog2.setContentText(String.format(title, userName, duration.second))
        // The sure button shows the cancel text and only dismisses. The cancel button shows the
        // confirm text and dispatches code 1 with the card and the duration.
        selectDialog2.setSureText(R.string.cancel)
        selectDialog2.sureListener = DialogButtonClickListener(selectDialog2, 0)
        selectDialog2.setCancelText(R.string.confirm)
        selectDialog2.cancelListener = DispatchingClickListener(
            selectDialog2,
            1,
            this.dialog,
            duration
        )
        selectDialog2.show()
        this.dialog.dismiss()
        dialog.dismiss()
    }
}
