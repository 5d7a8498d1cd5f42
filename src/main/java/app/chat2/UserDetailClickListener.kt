/*
 * Handles taps in UserDetailSettingDialog for the user id held in extraInfoLabel. Type 0 opens a
 * BannedDialog, type 1 opens a user report, and any other value unfollows through the user model
 * with a ResultCallback tied to the dialog's UserDetailViewModel.
 */
package app.chat2

import android.view.View
import app.login2.BannedDialog
import app.user.callbacks.ReportDialog
import callback.ResultCallback
import com.aldavia.boba.home.chat.UserDetailSettingDialog
import com.garlerix.model.Models
import com.garlerix.model.UserModel
import galberen.UserDetailViewModel

class UserDetailClickListener(val dialog: UserDetailSettingDialog, val actionType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                // Types 0 and 1 do nothing when the label is null, and type 1 also needs a
                // non-null context.
                dialog.extraInfoLabel?.let { BannedDialog(dialog.requireContext(), it, dialog).show() }
            }
            1 -> {
                dialog.extraInfoLabel?.let {
                    dialog.context?.let { cotx ->
                        ReportDialog(
                            cotx,
                            UserModel.Report.Type.User,
                            it,
                            null
                        ).show()
                    }
                }
            }
            else -> {
                val viewModel = dialog.viewModelLazy.value as UserDetailViewModel
                // Unfollowing requires the label; if it is null, !! throws NullPointerException
                // before any request is made.
                val userId = dialog.extraInfoLabel!!
                Models.userModel.unFollowUser(userId, ResultCallback(10, viewModel, userId))
            }
        }
    }
}
