/*
 * Opens the user settings dialog for the loaded target user, filling its fields from that user and
 * the view model's follow status, and wiring a BlacklistStateUpdater as the dismiss callback.
 * Nothing happens until the target user is loaded.
 */
package app.user.callbacks

import android.view.View
import com.aldavia.boba.home.chat.UserDetailSettingDialog
import com.aldavia.boba.user.UserDetailActivityNew
import com.garlerix.model.UserModel

/**
 * 设置按钮：打开用户设置弹窗
 */
class OpenSettingDialogAction(
    private val activity: UserDetailActivityNew
) : (View) -> Unit {

    override fun invoke(view: View) {
        val userModel = activity.userViewModel.targetUser.value as UserModel.TargetUser?
        if (userModel != null) {
            // A null follow status counts as false, and that value becomes showExtraActions.
            val isFollowed = activity.userViewModel.followStatus.value as Boolean? ?: false
            val userId = activity.userId
            val extraInfoLabel = userId
            val userInfo = userModel.user.accountId.toString()
            val remarkName = userModel.user.alias ?: ""
            val inBlacklist = userModel.inBlacklist
            val inviteStatus = userModel.familySignInviteStatus
            val recordId = userModel.familySignRecordId
            val flag = userModel.contractFormBroadCaster
            val manager = activity.supportFragmentManager
            // The updater holds this snapshot of the user, so its fallbacks for alias, blacklist
            // and follow state come from the moment the dialog opened.
            val updater = BlacklistStateUpdater(activity, userModel)
            val dlg = UserDetailSettingDialog()
            dlg.extraInfoLabel = extraInfoLabel
            dlg.userInfo = userInfo
            dlg.remarkName = remarkName
            dlg.blackListed = inBlacklist
            dlg.dismissCallback = updater
            dlg.showExtraActions = isFollowed
            dlg.inviteStatus = inviteStatus
            dlg.recordId = recordId
            dlg.extraFlag = flag
            // The dialog is tagged with its class's simple name.
            dlg.show(manager, UserDetailSettingDialog::class.java.simpleName)
        }
    }
}
