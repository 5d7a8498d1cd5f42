package app.room.dialog

import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.room.dialog.UserInfoCardDialogNew

/**
 * Result of a moderation call made from the new user card. Action 0 (move out of the room) toasts
 * the error on failure and the kick notice on success; the card stays open.
 */
internal class MicActionResultCallback(private val dialog: UserInfoCardDialogNew, private val action: Int) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String) {
        if (action == 0) {
            if (!success) {
                CommonUtils.showCommonToast(message)
            } else {
                CommonUtils.showCommonToast(dialog.getString(R.string.kick_user_out_result_toast))
            }
        }
    }
}
