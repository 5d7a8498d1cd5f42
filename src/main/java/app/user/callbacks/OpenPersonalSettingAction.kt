/*
 * Opens the personal settings dialog only when the target user and its user are loaded, else does
 * nothing. The clicked view is ignored; the dialog gets no arguments and is shown through
 * XBBaseDialogFragment.showAllowingStateLoss with the activity's fragment manager and a fixed tag.
 */
package app.user.callbacks

import android.view.View
import androidx.fragment.app.XBBaseDialogFragment
import com.aldavia.boba.user.UserDetailActivityNew
import com.aldavia.boba.user.setting.PersonalSettingDialogNew
import com.garlerix.model.UserModel

/**
 * 查看更多个人设置
 */
class OpenPersonalSettingAction(
    private val activity: UserDetailActivityNew
) : (View) -> Unit {

    override fun invoke(view: View) {
        val userModel = activity.userViewModel.targetUser.value as UserModel.TargetUser?
        if (userModel != null && userModel.user != null) {
            val dialog = PersonalSettingDialogNew()
            dialog.arguments = null
            val manager = activity.supportFragmentManager
            XBBaseDialogFragment.showAllowingStateLoss(dialog, manager, "moreMyDetailedInfoDialog")
        }
    }
}
