/*
 * On success stores targetUser again with the channel user's role set to SuperAdmin; on failure
 * shows message as a toast.
 */
package app.room.dialog

import app.util.toast.CommonUtils
import com.aldavia.boba.room.dialog.UserInfoCardDialogNew
import com.garlerix.model.ChannelModel

internal class SetSuperAdminRoleCallback(private val dialog: UserInfoCardDialogNew) :
  Function2<Boolean, String, Unit> {
  override fun invoke(success: Boolean, message: String) {
    if (success) {
      val oldUser = dialog.targetUser
      // The role is copied onto getChannelUser(), not onto the old user's userInChannel, and !!
      // throws if that returns null.
      val updatedUser = oldUser?.copy(
        userInChannel = dialog.getChannelUser()!!.copy(
          role = ChannelModel.Role.SuperAdmin
        )
      )
      dialog.targetUser = updatedUser
    } else {
      CommonUtils.showCommonToast(message)
    }
  }
}
