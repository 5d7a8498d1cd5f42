package app.room.dialog

import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.room.dialog.UserInfoCardDialogNew

/**
 * Result of a seat action taken from the room user card: kind 1 took the target off its seat,
 * kind 2 put the target on the owner seat. Success shows the matching notice and closes the card;
 * failure shows the message and keeps it open.
 */
class SeatCallback(private val dialog: UserInfoCardDialogNew, private val kind: Int) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String) {
        if (!success) {
            CommonUtils.showCommonToast(message)
            return
        }
        val notice = if (kind == 1) R.string.force_low_mic_success else R.string.already_force_up_mic
        CommonUtils.showCommonToast(dialog.getString(notice))
        dialog.dismiss()
    }
}
