package app.room.dialog

import app.core.AppNavigator
import com.aldavia.boba.room.dialog.UserInfoCardDialogNew

class SetTargetUserNameCallback(
  private val dialog: UserInfoCardDialogNew,
  private val userName: String
) : Function2<Boolean, String, Unit> {
  /**
   * On success userShieldStatus is replaced on the current target user, and a null user stays null; on
   * failure the message is shown as a toast.
   */
  override fun invoke(success: Boolean, message: String) {
    if (success) {
      val oldUser = dialog.targetUser
      dialog.targetUser = oldUser?.copy(
        userShieldStatus = userName
      )
    } else {
      AppNavigator.showToast(message)
    }
  }
}
