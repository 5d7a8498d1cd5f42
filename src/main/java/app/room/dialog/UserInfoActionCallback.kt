/*
 * Shows the result of an action taken from a user info card. `action` chooses the success text: 0
 * for kicking out, 1 for forced mic-down, and any other value for forced mic-up. A failure toasts
 * the supplied message. A success toasts a fixed string, and for actions other than 0 it also
 * closes the dialog.
 */
package app.room.dialog

import app.util.toast.CommonUtils
import app.core.AppNavigator
import com.aldavia.boba.R
import com.aldavia.boba.room.dialog.UserInfoCardDialog

class UserInfoActionCallback(val dialog: UserInfoCardDialog, val action: Int) : (Boolean, String) -> Unit{

    override fun invoke(p1: Boolean, message: String) {
        when (action){
            0 -> {
                if (!p1) {
                    val errorMessage = message
                    CommonUtils.showCommonToast(errorMessage)
                } else {
                    CommonUtils.showCommonToast(dialog.getString(R.string.kick_user_out_result_toast))
                }
            }
            1 -> {
                if (!p1) {
                    val errorMessage = message
                    // Only this action's failure goes through `AppNavigator.showToast`; the others
                    // use `CommonUtils`.
                    AppNavigator.showToast(errorMessage)
                }
                else{
                    CommonUtils.showCommonToast(dialog.getString(R.string.force_low_mic_success))
                    dialog.dismiss()
                }
            }
            else -> {
                if (!p1) {
                    val errorMessage = message
                    CommonUtils.showCommonToast(errorMessage)
                } else {
                    CommonUtils.showCommonToast(dialog.getString(R.string.already_force_up_mic))
                    dialog.dismiss()
                }
            }
        }
    }
}
