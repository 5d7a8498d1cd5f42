package app.room.dialog

import app.util.recycler.show
import com.aldavia.boba.room.dialog.UserInfoCardDialogNew

class UserCardUpdater(private val userCard: UserInfoCardDialogNew) : Function2<Boolean, String, Unit> {
    override fun invoke(success: Boolean, message: String) {
        // A failed result changes nothing, and the message is never read.
        if (success) {
            userCard.binding?.flFollow?.show()
            // only the first flag is reset, every other field is kept
            userCard.targetUser = userCard.targetUser?.copy(false)
            userCard.binding?.flFollow?.show()
        }
    }
}
