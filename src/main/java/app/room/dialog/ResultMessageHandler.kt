/*
 * Turns the success flag and message of an operation into feedback on the other-operate dialog.
 * Mode 0 shows a fixed success string on success, while every other mode dismisses the dialog
 * instead. On failure, all modes show the returned message as a toast.
 */
package app.room.dialog

import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.room.dialog.RoomOtherOperateDialog

internal class ResultMessageHandler(private val dialog: RoomOtherOperateDialog, private val mode: Int) : (Boolean, String?) -> Unit {
    override fun invoke(success: Boolean, message: String?) {
        when (mode) {
            0 -> {
                if (success) {
                    CommonUtils.showCommonToast(dialog.resources.getString(R.string.boba_qx_cg))
                } else {
                    // message may be null; it is handed to the toast as is.
                    CommonUtils.showCommonToast(message)
                }
            }
            1 -> {
                if (success) {
                    // Modes 1 to 4 and any other value all take this same dismiss-or-toast path.
                    dialog.dismiss()
                } else {
                    CommonUtils.showCommonToast(message)
                }
            }
            2 -> {
                if (success) {
                    dialog.dismiss()
                } else {
                    CommonUtils.showCommonToast(message)
                }
            }
            3 -> {
                if (success) {
                    dialog.dismiss()
                } else {
                    CommonUtils.showCommonToast(message)
                }
            }
            4 -> {
                if (success) {
                    dialog.dismiss()
                } else {
                    CommonUtils.showCommonToast(message)
                }
            }
            else -> {
                if (success) {
                    dialog.dismiss()
                } else {
                    CommonUtils.showCommonToast(message)
                }
            }
        }
    }
}
